/*
 * Loads the native libraries, sets up the shared helpers and configuration in onCreate, and
 * supplies the model picker with list adapters through provide. Model file URLs are rebuilt from
 * the model store only while modelsStale is set, which removal here and model saves elsewhere set.
 * Model names come from the bundled info.plist and are cached for the life of the object.
 * Thumbnail URLs are derived from those names.
 */
package com.selverel.superstar;

import android.util.Log;

import com.selverel.common.ModelBootstrap;
import com.selverel.common.ProviderCallback;
import com.selverel.libs.activities.ActivityUtils;
import com.selverel.libs.activities.ModelPickerActivity;
import com.selverel.libs.adapters.ModelListAdapter;
import com.selverel.libs.gl.ModelState;
import com.selverel.libs.nativelink.JNIHelper;
import com.selverel.superstar.model.ModelStore;
import com.selverel.superstar.model.SuperStarModel;

import org.acra.annotation.ReportsCrashes;

import greendroid.app.GDApplication;

import java.lang.ref.WeakReference;

@ReportsCrashes(formKey = "")

public class Application extends GDApplication
	implements ProviderCallback
{
	/**
	 * Runs once when the class loads, before onCreate. gnustl_shared is loaded ahead of selverel.
	 */
	static
	{
		JNIHelper.smartLoadLibrary("gnustl_shared");
		JNIHelper.smartLoadLibrary("selverel");		
	}
	
	public static WeakReference<Application> instance;
	private String[] modelNames = null;
	private String[] modelUrls = null;
	public static SuperStarModel[] models = null;
	public static SuperStarModel[] cachedModels = null;
	public static boolean modelsStale = true;

	@Override
	public void onCreate ()
	{
		super.onCreate();
		
		ModelBootstrap.init(this);
		ActivityUtils.init(this);
		
		// This is set only here, so getInstance needs onCreate to have run first.
		instance = new WeakReference<Application>(this);
		
		ModelBootstrap.config().analyticsKey = "ANALYTICS_KEY_PLACEHOLDER";
		ModelBootstrap.config().adUnitId = "AD_UNIT_ID_PLACEHOLDER";
		ModelBootstrap.config().appId = "APP_ID_PLACEHOLDER";
		ModelBootstrap.config().secret = "APP_SECRET_PLACEHOLDER";
		
		ModelState.init();
	}
	
	public static Application getInstance ()
	{
		return instance.get();
	}
	
	public String[] getModelFileUrls ()
	{		
		// The array is rebuilt when it is marked stale or was never built; otherwise the cached
		// array is returned as is.
		if (modelsStale || this.modelUrls == null)
		{
			cachedModels = ModelStore.getInstance().getModels();
			
			// A null store result leaves modelsStale set, so the next call tries again.
			if (cachedModels == null)
				return null;
			
			String base = "file://" + ModelStore.getInstance().getBasePath() + "/";
			Log.d("SuperStarApplication", base);
			String[] fileUrls = new String[cachedModels.length];
			
			for (int i = 0; i < cachedModels.length; ++i)
			{
				fileUrls[i] = base + cachedModels[i].path;
				Log.d("SuperStarApplication", fileUrls[i]);
			}
			
			this.modelUrls = fileUrls;
			modelsStale = false;
		}
		
		return this.modelUrls;
	}
	
	public String[] getModelNames ()
	{
		// The names are loaded once, and later calls return the same array.
		if (this.modelNames != null)
		{
			return this.modelNames;
		}
		
		models = SuperStarModel.loadModels("models/info.plist");
		String[] names = new String[models.length];
		for (int i = 0; i < models.length; ++i)
		{
			names[i] = models[i].path;
		}
		
		this.modelNames = names;

		return this.modelNames;
	}
	
    public static String[] copyArray (String[] original)
    {
        String[] newArray = new String[original.length];
        for (int i = 0; i < newArray.length; i++) 
        {
            newArray[i] = original[i];
        }
        return newArray;
    }
	
	public String[] getThumbnailUrls ()
	{
	    // This works on a copy so the cached names are not rewritten.
	    String[] newArray = copyArray(getModelNames());
        
		for (int i = 0; i < newArray.length; ++i)
		{
			// Inserts a thumbs folder before the last segment, so models/a.png becomes
			// models/thumbs/a.png; a name with no slash makes substring throw.
			int pos = newArray[i].lastIndexOf("/");
			newArray[i] = newArray[i].substring(0, pos) + "/thumbs/" + newArray[i].substring(pos + 1);
		}
		return newArray;
	}
	
	@Override
	public Object provide(Object object, int type)
	{
		if (object instanceof ModelPickerActivity)
		{
			if (type == 1)
			{
				return new ModelListAdapter(this, getThumbnailUrls());
			}
			else if (type == 2)
			{
				return new ModelListAdapter(this, getModelFileUrls());
			}
			else if (type == 3)
			{
				ModelPickerActivity picker = (ModelPickerActivity)object;
				// Removes the picker's selected model and marks the list stale so the next file
				// URL request reloads it.
				ModelStore.getInstance().removeModel(picker.selectedModel);
				modelsStale = true;
			}
		}
		
		// Type 3, any other type and any other caller all get null.
		return null;
	}
}
