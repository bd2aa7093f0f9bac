package greendroid.app;

/**
 * Stand-in for the UI library's application base class, which is not served: a plain
 * android.app.Application.
 */
public class GDApplication extends android.app.Application
{
}
