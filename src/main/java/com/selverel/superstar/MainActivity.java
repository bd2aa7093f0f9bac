/*
 * Runs a photo makeover editor. It loads a photo into a SuperStarModel, shows it in a GL view, and
 * routes every chooser, panel, camera and GL callback back into that model and view. onCreate runs
 * initCore, which sets the content view, the event bus, JNI, the GL view and analytics.
 * initAllViews then builds the remaining views and must come after initCore, because it uses
 * glView, eventBus and overlayController. Lifecycle and activity results go to listeners on the
 * event bus by name. Results that arrive before glReady are held in pendingResult and replayed
 * once setup ends. Render work is posted to the GL render thread as task objects.
 */
package com.selverel.superstar;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.selverel.ActivityCallback;
import com.selverel.CameraPreviewView;
import com.selverel.ModelCallback;
import com.selverel.glView;
import com.selverel.common.AdHelper;
import com.selverel.common.AnalyticsHelper;
import com.selverel.common.AssetImageSource;
import com.selverel.common.BaseActivity;
import com.selverel.common.DeviceInfo;
import com.selverel.common.DialogHelper;
import com.selverel.common.ImageSaveListener;
import com.selverel.common.ImageUtils;
import com.selverel.common.ModelBootstrap;
import com.selverel.geometry.DotCurve;
import com.selverel.hair.HairStyle;
import com.selverel.haircolor.HairColor;
import com.selverel.libs.LibSettings;
import com.selverel.libs.ShareHelper;
import com.selverel.libs.events.EventBusHolder;
import com.selverel.libs.events.LifecycleEventBus;
import com.selverel.libs.gl.GlTouchEvent;
import com.selverel.libs.gl.GlViewCallback;
import com.selverel.libs.nativelink.JNIHelper;
import com.selverel.libs.overlay.OverlayController;
import com.selverel.libs.texture.AssetTextureSource;
import com.selverel.libs.texture.TextureFactory;
import com.selverel.libs.widget.MirrorView;
import com.selverel.libs.widget.dotview.DotCurveType;
import com.selverel.libs.widget.dotview.DotView;
import com.selverel.libs.widget.dotview.DotViewCallback;
import com.selverel.maskparty.R;
import com.selverel.superstar.drawables.IconDrawable;
import com.selverel.superstar.drawables.LoadingDrawable;
import com.selverel.superstar.drawables.TintedIconDrawable;
import com.selverel.superstar.drawables.ToggleIconDrawable;
import com.selverel.superstar.helper.MakeupItem;
import com.selverel.superstar.helper.ViewCallback;
import com.selverel.superstar.layout.CompoundDisplayLayout;
import com.selverel.superstar.layout.HairChooserView;
import com.selverel.superstar.layout.MakeupChooserView;
import com.selverel.superstar.layout.NewPhotoLayout;
import com.selverel.superstar.layout.OnCompoundCallback;
import com.selverel.superstar.layout.OnHairCallback;
import com.selverel.superstar.layout.OnMakeupCallback;
import com.selverel.superstar.layout.OnPhotoCallback;
import com.selverel.superstar.layout.OnSaveCallback;
import com.selverel.superstar.layout.ScreenMode;
import com.selverel.superstar.layout.SuperStarGLView;
import com.selverel.superstar.model.SuperStarModel;
import com.selverel.superstar.widget.IOLogoView;
import com.selverel.superstar.widget.PanelCallback;
import com.selverel.superstar.widget.ScrollBubbleView;
import com.selverel.superstar.widget.ThumbnailItemView;
import com.selverel.superstar.widget.ThumbnailPanel;
import com.selverel.superstar.widget.ToolPanel;
import com.selverel.superstar.widget.TouchLimitedHSSV;
import com.selverel.superstar.widget.TouchLimitedImageButton;
import com.selverel.widgets.BitmapView;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * The activity is its own listener for all of its widgets, so each of these interfaces is met by a
 * handler method further down. Most handlers either reset the UI through resetToMainMode or post
 * work to the GL view.
 */
public class MainActivity extends BaseActivity
implements ImageSaveListener, ModelCallback, ActivityCallback, GlViewCallback, DotViewCallback,
		   ViewCallback, OnCompoundCallback, OnHairCallback, OnMakeupCallback,
		   OnPhotoCallback, OnSaveCallback, PanelCallback
{
	/**
	 * Stored in requestedActivity when state is saved while the painting layout is in polaroid
	 * mode. On the next setup, initAllViews treats a restored value equal to this tag as an
	 * unexpected termination: it shows an alert instead of replaying a pending result.
	 */
	public final String savedLayoutTag = "CompoundDisplayLayout_Polaroid";
	/**
	 * Static, and reset in onCreate to the restored string or to "" when absent. It is never null
	 * after onCreate, so the equals calls in initAllViews are safe to make. onSaveInstanceState
	 * writes it out only when it is non-empty.
	 */
	public static String requestedActivity;
	/**
	 * Restored from the saved bundle and false on a fresh start. When true, onCreate gives the
	 * logo view a loading drawable.
	 */
	public boolean shouldResume;

	// action bar
	ImageButton backButton;
	ImageButton finalizeButton;
	/**
	 * Holds a ToggleIconDrawable set in setupEraseButton. setToolsEnabled casts getDrawable() to
	 * that type, so giving this button any other drawable makes that cast throw.
	 */
	private ImageButton eraseButton;

	// containers
	ViewGroup mainContainer;
	ViewGroup adjustContainer;
	ViewGroup finalizeContainer;
	ViewGroup glContainer;
	ViewGroup adContainer;

	// special views
	ThumbnailPanel polaroidPanel;
	LinearLayout loadingLayout;
	IOLogoView logoView;
	MakeupChooserView makeupChooser;
	HairChooserView hairChooser;
	ScrollBubbleView bubbleView;
	SuperStarGLView glView;
	ProgressDialog scanDialog;
	HorizontalScrollView filterScroll;
	TouchLimitedHSSV bottomScroll;
	CompoundDisplayLayout paintingLayout;
	BitmapView finalImage;
	CameraPreviewView cameraView;
	MirrorView mirrorView;
	NewPhotoLayout newPhotoLayout;
	DotView adjustDotView;
	FrameLayout menuFrame;
	ToolPanel toolPanel;

	ThumbnailPanel maskPanel;
	ThumbnailPanel accessoryPanel;
	ThumbnailPanel gemPanel;
	ThumbnailPanel stickyNotePanel;

	// helpers
	boolean matrixValid = false;
	/**
	 * Becomes true only at the end of initAllViews. Until then, onActivityResult queues its
	 * arguments and onBackPressed does nothing.
	 */
	boolean glReady = false;
	boolean cameraAvailable;
	/**
	 * Set together with pendingResult by onActivityResult before setup ends. Both are cleared in
	 * whichever branch of initAllViews consumes them.
	 */
	boolean hasPendingResult = false;
	/**
	 * Cleared by clearSelectedButtons. While it is true, the back key returns to main mode instead
	 * of asking to exit.
	 */
	boolean toolActive;
	boolean photoFromCamera = false;
	LifecycleEventBus eventBus;
	/**
	 * Null means the current result has not been saved yet. Entering FINALIZE clears it,
	 * onImageSaved sets it, saveImage refuses a second save while it is set, and shareSavedImage
	 * needs it to be set.
	 */
	File savedFile;
	JNIHelper jniHelper;
	/**
	 * A new thread is created for each loadModel call made while a network is available. Its model
	 * field is assigned before start().
	 */
	ModelLoadThread modelLoader;
	/**
	 * Created on the first preview frame and reused for every later frame. onPreviewFrame resets
	 * it and refills its data, width and height each time.
	 */
	RenderTask renderTask;
	SuperStarModel selectedModel;
	OverlayController overlayController;

	/**
	 * Rebuilt from scratch in onGlViewLayout and handed to the overlay controller. It maps model
	 * bitmap coordinates to display coordinates.
	 */
	Matrix transformMatrix;

	// attribs
	float minZoom;
	/**
	 * Set in initCore to 2.0, with minZoom at 0.5, before setupGLView runs, so that both the GL
	 * view and the painting layout receive the same limits.
	 */
	float maxZoom;

	/**
	 * Updated by setScreen. onBackPressed reads it to turn back in the finalize screen into a
	 * click on the back button.
	 */
	ScreenState currentScreen;
	ToolMode toolMode;
	/**
	 * Holds only the most recent result that arrived before setup ended. A second early result
	 * overwrites the first one.
	 */
	PendingResult pendingResult;
	/**
	 * Both tags are sent to AnalyticsHelper.trackEvent at startup. restartTag is also passed to
	 * logResume in onRestart.
	 */
	String finalizeTag = "Finalize Clicked";
	String restartTag = "Restart";

	// layout values
	int buttonPadding;
	int buttonSize;
	int bubbleHeight;
	int menuHeight;
	int bottomRowHeight;
	int panelBackgroundColor;
	int filterHeight;
	int hairItemSize;
	int tableHeight;
	boolean inSaveFlow = false;
	/**
	 * Flipped on every onRestart. Because it starts true, only the first, third, fifth and later
	 * odd restarts call logResume.
	 */
	boolean resumeToggle = true;
	/**
	 * Read and cleared in onImageSaved, so that a save started for sharing goes on to share the
	 * saved file once it exists.
	 */
	boolean shareAfterSave = false;

	// temp bitmaps
	Bitmap snapshotBitmap;
	/**
	 * Filled in captureSnapshot as a non-mutable copy of the snapshot. saveImage passes it to
	 * ImageUtils.save.
	 */
	Bitmap exportBitmap;
	/**
	 * Cleared each time askSaveModel shows its dialog.
	 */
	boolean saveModelPending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the resume flag and the requested-activity tag. Both fall back to false and ""
		// when the bundle lacks them, so requestedActivity is never null afterwards.
		if(savedInstanceState != null) {
			shouldResume = savedInstanceState.getBoolean("Activity_Should_Resume", false);
			requestedActivity = savedInstanceState.getString("Requested_Activity_Description");
			if(requestedActivity == null) {
				requestedActivity = "";
			}
		} else {
			shouldResume = false;
			requestedActivity = "";
		}

		// Must run before the logo view is built, because initCore calls setContentView and so
		// fills the content view the logo view is attached to.
		initCore();
		logoView = new IOLogoView(this, findViewById(android.R.id.content));

		if (shouldResume) {
			// A missing loading.png is only logged, so the logo view keeps its default look
			// instead of failing the launch.
			try {
				Bitmap loadingBmp = ImageUtils.loadAsset("asset://loading.png", Bitmap.Config.RGB_565, 1024);
				logoView.setDrawable(new LoadingDrawable(getResources(), loadingBmp));
			}
			catch (IOException e) {
				Log.e("SuperStar MainActivity", "could not find loading.png");
			}
		}
		// The listener receives the activity, so logo clicks can drive activity methods from
		// outside this class.
		logoView.clickListener = new LogoClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false tells Android not to show an options menu.
		return false;
	}

	protected void initCore() {
		// Order matters here. The event bus must exist before setupGLView registers glView on it,
		// and the zoom limits must be set before setupGLView copies them into the view.
		ModelBootstrap.init(this);

		// eventbus
		eventBus = new LifecycleEventBus(this);
		EventBusHolder.register(eventBus);

		setContentView(R.layout.activity_main);

		jniHelper = JNIHelper.init(this);

		// values
		transformMatrix = new Matrix();

		//Init other objects
		overlayController = new OverlayController();

		// Paired limits: setupGLView passes them to glView, and setupPaintingLayout later passes
		// the same values to paintingLayout.
		maxZoom = 2.0f;
		minZoom = 0.5f;

		// view
		setupGLView();

		registerAnalytics();
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// A painting layout in polaroid mode overrides any other requested tag with
		// savedLayoutTag. If requestedActivity is then empty, neither key is written and onCreate
		// restores the defaults.
		if(paintingLayout != null) {
			if(paintingLayout.isPolaroidMode()) {
				requestedActivity = savedLayoutTag;
			}
		}
		if(requestedActivity != null && !requestedActivity.isEmpty()) {
			savedInstanceState.putBoolean("Activity_Should_Resume", true);
			savedInstanceState.putString("Requested_Activity_Description", requestedActivity);
		}
	}

	protected void initAllViews() {
		// Later steps depend on this order. inflateLayouts must run before any lookup of inflated
		// ids. computeLayoutSizes must run before the setup methods that read buttonSize,
		// menuHeight and the other sizes.
		inflateLayouts();
		computeLayoutSizes();
		mainContainer  = findViewById(R.id.ss_container_main);

		// The menu frame is set up before setupSlidePanel, setupMenuPanels and
		// setupPolaroidOptions, because each of those adds a panel to it. The painting layout is
		// set up before setupCamera and setupAdjustButtons, which attach to it.
		setupMenuFrame();
		setupPaintingLayout();

		newPhotoLayout = findViewById(R.id.ss_newphotolayout);
		newPhotoLayout.setActivity(this);
		newPhotoLayout.setDelegate(this);
		eventBus.register(newPhotoLayout);

		setupNewPhotoButton();
		setupEraseButton();
		setupFinalizeButton();
		setupBackButton();
		setupMailButton();
		setupSaveButton();
		setupLoadingOverlay();
		setupScanDialog();
		setupBottomRows();

		// setupCamera decides cameraAvailable before anything checks it. Passing true to
		// setCameraBackground then clears any background bitmap on the GL view.
		setupCamera();
		setCameraBackground(true);

		setupAdjustButtons();
		setupMakeupChooser();
		setupHairChooser();

		setupSlidePanel();
		setupMenuPanels();

		setupPolaroidOptions();
		setupFinalView();
		setupFilterStrip();

		// From here on, onActivityResult dispatches results to the event bus directly instead of
		// queueing them.
		glReady = true;

		// replay a result that arrived before the views were ready
		if (hasPendingResult && pendingResult != null && pendingResult.resultCode == RESULT_OK && !requestedActivity.equals(savedLayoutTag)) {
			onActivityResult(pendingResult.requestCode, pendingResult.resultCode, pendingResult.data);
			pendingResult = null;
			hasPendingResult = false;
		} else {
			// The && binds tighter than the ||. So the alert shows either when restoring from a
			// polaroid-mode save or when a queued result was not RESULT_OK. With neither, the code
			// only resets the new-photo layout to page 0.
			if (requestedActivity.equals(savedLayoutTag) || pendingResult != null && pendingResult.resultCode != RESULT_OK) {
				DialogHelper.showAlert(this, "This app was terminated by your device unexpectedly...");
				pendingResult = null;
				hasPendingResult = false;
			}
			newPhotoLayout.setPage(0);
		}

		// The main screen is always shown after setup, whichever branch ran above.
		setScreen(ScreenState.MAIN);
		loadAds();
	}

	public void askSaveModel() {
		// The confirm dialog's Yes and dismiss listeners both get the activity, so they can act on
		// the model photo that was just loaded.
		saveModelPending = false;
		DialogHelper
		.showConfirm(this, "Do you want to save this photo as a model photo?", "Yes", "No", new SaveModelYesListener(this))
		.setOnDismissListener(new SaveModelDismissListener(this));
	}

	/**
	 * Builds a hidden ThumbnailPanel holding a horizontally scrolling row of asset thumbnails.
	 * @param assetFolder Asset folder of the thumbnails, e.g. "asset://addons/gems". Thumbnails are added in file name order;
	 * only png and jpg files are used.
	 * @param width The intended final width in pixels of each thumbnail.
	 * @param height The intended final height in pixels of each thumbnail.
	 * @param padding The thumbnail padding in pixels through ThumbPadding object.
	 * @param callback An on-click callback to assign to each thumbnail.
	 * @throws IllegalArgumentException if width or height is negative.
	 */
	protected ThumbnailPanel createThumbnailPanel(String assetFolder, int width, int height, ThumbPadding padding, View.OnClickListener callback) {
		// A width or height of zero passes these checks. The panel itself starts GONE, so callers
		// must make it visible before it appears.
		if (width < 0) {
			throw new IllegalArgumentException("itemWidth cannot be negative");
		} else if (height < 0) {
			throw new IllegalArgumentException("itemHeight cannot be negative");
		}

		// Layout and close button
		ThumbnailPanel panel = new ThumbnailPanel(this);
		panel.setVisibility(View.GONE);
		panel.setCloseButtonImageResource(R.drawable.ss_icon_close_red);
		panel.setOnCloseButtonClickedListener(new WidgetTouchHideListener(this));
		panel.setBackgroundColor(panelBackgroundColor);

		// Thumbnail container view.
		HorizontalScrollView scroller = new HorizontalScrollView(this);
		LinearLayout linear = new LinearLayout(this);
		linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		populateAssetThumbs(linear, assetFolder, width, height, padding, callback);
		scroller.addView(linear);
		panel.addView(scroller);

		//applies effects in thumbs
		AssetTextureSource.applyTextures(linear);
		// The row was filled before the textures were applied, because applyTextures walks the
		// thumbnails already added to the row.
		return panel;
	}

	/**
	 * Loads the model, on a ModelLoadThread when a network is available.
	 * @param model object to apply to the GL view.
	 */
	public void loadModel(SuperStarModel model) {
		// A model without a bitmap is rejected at once. With a network, loading runs on a
		// ModelLoadThread. Without one, the model is prepared inline, and onModelLoaded runs
		// synchronously on the calling thread.
		if (model.getBitmap() == null) {
			throw new RuntimeException("Model bmp object not set.");
		}

		if (DeviceInfo.hasNetwork(this)) {
			modelLoader = new ModelLoadThread(this);
			modelLoader.model = model;
			modelLoader.start();
		}
		else {
			model.prepare();
			onModelLoaded();
		}
	}

	protected void setToolsEnabled(boolean toggle) {
		((ToggleIconDrawable) eraseButton.getDrawable()).setToggled(toggle);
		eraseButton.setClickable(toggle);
		eraseButton.setEnabled(toggle);
		eraseButton.setSelected(false);
		if (toolPanel != null) {
			toolPanel.setIsEraser(false);
		}
	}

	void logMenuSelection(String name) {
		// Each main-menu choice is logged to Flurry as one main_menu_selected event, with the menu
		// name under the key "menu".
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("menu", name);
		FlurryAgent.logEvent("main_menu_selected",  map);
	}

	private void hideAllPanels() {
		// Needs every panel to be built already, because none of these calls is null-checked. It
		// is reached through resetToMainMode only after initAllViews has finished.
		makeupChooser.setVisibility(View.GONE);
		hairChooser.setVisibility(View.GONE);
		toolPanel.setVisibility(View.GONE);
		maskPanel.setVisibility(View.GONE);
		accessoryPanel.setVisibility(View.GONE);
		gemPanel.setVisibility(View.GONE);
		stickyNotePanel.setVisibility(View.GONE);
		polaroidPanel.setVisibility(View.GONE);
	}

	public void requestRender() {
		// The poller runs on the GL render thread. GL changes, preview frames, renders and saves
		// all call this method.
		glView.postOnRenderThread(new ModelLoadingPoller(this));
	}

	protected void populateEffectThumbs(LinearLayout root, String[] labels, int width, int height, ThumbPadding padding) {
		// Lister for effect thumb files, we need their path only
		EffectAssetLister lister = new EffectAssetLister("asset://effectthumbs");
		String[] filenames = null;

		try {
			filenames = lister.list();
		}
		catch (IOException exception) {
			exception.printStackTrace();
			return;
		}

		if (filenames == null) {
			Log.e("SuperStar MainActivity", "could not load " + "asset://effectthumbs");
		}

		// Sort by file name
		Arrays.sort(filenames);

		// count starts at -1 and is increased before it is used, so it counts only the accepted
		// files. For sorted names a.jpg, b.txt, c.jpg, the label indices and filter indices are 0
		// and 1.
		for (int i = 0, count = -1; i < filenames.length; ++i) {
			String filePath = "asset://effectthumbs/" + filenames[i];
			// We will only worry about jpg
			String ext = filePath.substring(filePath.length() - 3).toLowerCase(Locale.US);
			if (!ext.equals("jpg") && !ext.equals("jpeg")) continue;
			++count;

			/*
			 * Thumbnail creation.
			 */
			// Effect label text. (Scaled inside thumbnail view)
			ThumbnailItemView thumb = new ThumbnailItemView(this, filePath, labels[count]);
			thumb.setPadding(padding.left, padding.top, padding.right, padding.bottom);
			thumb.setScaleType(ScaleType.FIT_CENTER);
			thumb.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			// Each click listener is given its filter index, which matches that thumbnail's
			// position among the accepted files and its entry in labels.
			thumb.setOnClickListener(new FilterApplyClickListener(this, count));
			root.addView(thumb);
		}
	}


	/**
	 * Populates a linear layout with png/jpg thumbnails from an asset folder, in file name order.
	 * Each thumbnail view is tagged with its asset path.
	 * @param root Container layout for thumbnails.
	 * @param assetFolder Asset folder of the thumbnails.
	 * @param width Final scaled thumbnail width.
	 * @param height Final scaled thumbnail height.
	 * @param padding Padding around each thumbnail.
	 * @param callback callback to register to thumbnail click.
	 */
	protected void populateAssetThumbs(LinearLayout root, String assetFolder, int width, int height, ThumbPadding padding, View.OnClickListener callback) {
		// List input texture source paths
		EffectAssetLister lister = new EffectAssetLister(assetFolder);
		// A listing that throws is printed and the method returns, so the panel ends up with an
		// empty scroller.
		String[] filenames = null;
		try {
			filenames = lister.list();
		}
		catch (IOException exception) {
			exception.printStackTrace();
			return;
		}

		// Check fail
		if (filenames == null) {
			Log.e("SuperStar MainActivity", "could not load " + assetFolder);
		}

		// Sorting by name fixes the order of the thumbnails regardless of the order the lister
		// returns them in.
		Arrays.sort(filenames);

		// Get thumbnail creation view scale aspect ratio
		int contentWidth = width - padding.left - padding.right;
		int contentHeight = height - padding.top - padding.bottom;
		double viewAspect = (double)contentWidth / (double)contentHeight;

		/*
		 * Thumbnail creation
		 */
		for (int idx = 0; idx < filenames.length; ++idx) {
			String fullPath = assetFolder + "/" + filenames[idx];

			// Try to create a thumbnail only if is image, will be decoded correctly
			String fileExtension = fullPath.substring(fullPath.length() - 3).toLowerCase(Locale.US);
			if (!fileExtension.equals("png") && !fileExtension.equals("jpg") && !fileExtension.equals("jpeg")) {
				continue;
			}

			// Compute view width based on layout / asset size aspect ratio.
			AssetImageSource imageSource = new AssetImageSource(this.getAssets(), fullPath);
			// Only outWidth and outHeight from the returned options are used here, to compute the
			// image's aspect ratio.
			BitmapFactory.Options options = ImageUtils.decodeBounds(imageSource);
			double imageAspect = (double)options.outWidth / (double)options.outHeight;
			int thumbWidth = (imageAspect < viewAspect ? (int)(imageAspect * contentHeight) : contentWidth) + (padding.left + padding.right);
			int thumbHeight = padding.top + padding.bottom + contentHeight;

			//Create texture source and create new Image view.
			ImageView thumb = new ImageView(this);
			// The asset path is kept on the view, so the shared click listener can tell which
			// thumbnail was tapped.
			thumb.setTag(fullPath);
			thumb.setLayoutParams(new ViewGroup.LayoutParams(thumbWidth, thumbHeight));
			thumb.setPadding(padding.left, padding.top, padding.right, padding.bottom);
			thumb.setScaleType(ScaleType.FIT_CENTER);
			thumb.setImageDrawable(TextureFactory.create(new AssetTextureSource(fullPath)));
			thumb.setOnClickListener(callback);
			root.addView(thumb);
		}
	}

	protected void onModelLoaded() {
		// The scan dialog shown in onBitmapChosen is closed first. The save-model question then
		// opens, and then the model goes to the GL view. selectModel gets selectedModel itself, so
		// its identity check passes.
		if (scanDialog.isShowing()) {
			scanDialog.dismiss();
		}

		askSaveModel();
		selectModel(selectedModel);
	}

	protected void captureSnapshot() {
		// simply enable the button
		if (DeviceInfo.sdkLevel() >= Build.VERSION_CODES.N) {
			finalizeButton.setVisibility(View.VISIBLE);
			return;
		}

		try {
			// The snapshot is sized to the model bitmap. The GL image is read into it and the
			// overlays are drawn on top before the export copy is made. If memory runs out, the
			// finalize button is hidden instead.
			snapshotBitmap = Bitmap.createBitmap(selectedModel.getBitmapWidth(), selectedModel.getBitmapHeight(), Bitmap.Config.ARGB_8888);
			glView.getOpenGLDisplayedImage(snapshotBitmap);
			Canvas renderCanvas = new Canvas(snapshotBitmap);
			paintingLayout.drawOverlays(renderCanvas);
			exportBitmap = snapshotBitmap.copy(Bitmap.Config.ARGB_8888, false);
			finalizeButton.setVisibility(View.VISIBLE);
		} catch (OutOfMemoryError e) {
			finalizeButton.setVisibility(View.GONE);
		}

		// Both bitmaps are recycled and set to null after the attempt, whether it succeeded or
		// not.
		if (snapshotBitmap != null) {
			snapshotBitmap.recycle();
			snapshotBitmap = null;
		}

		if (exportBitmap != null) {
			exportBitmap.recycle();
			exportBitmap = null;
		}

		System.gc();
	}

	protected void saveImage() {
		// Once savedFile is set, saving again only repeats its file name. A new save is possible
		// only after setScreen(FINALIZE) clears savedFile. The result comes back through
		// onImageSaved, because this activity is passed as the listener.
		if (savedFile != null) {
			DialogHelper.showMessage("Already saved in Glamlab folder as " + savedFile.getName());
		} else {
			showLoadingText("Saving...");
			ImageUtils.save(this, exportBitmap, "MaskParty_", this);
		}
	}

	protected void inflateLayouts() {
		RelativeLayout root = findViewById(R.id.ss_mainlayout);
		LayoutInflater inflater = getLayoutInflater();

		// The four layouts are added in this order into one RelativeLayout. Children added later
		// are drawn above earlier ones, so the loading layout ends up on top.
		inflater.inflate(R.layout.layout_main, root);
		inflater.inflate(R.layout.layout_adjustpoints, root);
		inflater.inflate(R.layout.layout_finalize, root);
		inflater.inflate(R.layout.layout_loading, root);
	}

	protected void loadAds() {
		// The banner is loaded into the ss_admob view, and that same view is then kept as
		// adContainer.
		AdHelper.loadBanner(this, R.id.ss_admob);
		adContainer = findViewById(R.id.ss_admob);
	}

	protected void setScreen(ScreenState state) {
		// In ADJUST the main container is INVISIBLE rather than GONE, so it keeps its layout
		// space. Only FINALIZE turns off GL view interaction and clears savedFile, which allows
		// one new save.
		switch (state) {
		case MAIN:
			glView.setViewAccessibility(true);
			mainContainer.setVisibility(View.VISIBLE);
			adjustContainer.setVisibility(View.GONE);
			finalizeContainer.setVisibility(View.GONE);
			break;
		case ADJUST:
			glView.setViewAccessibility(true);
			mainContainer.setVisibility(View.INVISIBLE);
			adjustContainer.setVisibility(View.VISIBLE);
			finalizeContainer.setVisibility(View.GONE);
			break;
		case FINALIZE:
			glView.setViewAccessibility(false);
			mainContainer.setVisibility(View.GONE);
			adjustContainer.setVisibility(View.GONE);
			finalizeContainer.setVisibility(View.VISIBLE);
			savedFile = null;
			break;
		default:
			break;
		}

		currentScreen = state;
	}

	protected void setToolMode(ToolMode mode) {
		// Any mode other than NONE enables the erase button. NONE disables it and clears its
		// selection through setToolsEnabled.
		if (mode == ToolMode.NONE) {
			setToolsEnabled(false);
		}
		else {
			setToolsEnabled(true);
		}

		toolMode = mode;
	}

	protected void setMirrorVisible(boolean toggle) {
		// Does nothing on devices without a camera, or before the camera, mirror or GL views
		// exist. Showing the mirror puts up the loading text and brings the mirror to the front.
		if (!cameraAvailable || mirrorView == null || cameraView == null || glView == null) {
			return;
		}

		if(toggle) {
			showLoadingText("Preparing mirror...");
			mirrorView.setVisibility(View.VISIBLE);
			mirrorView.bringToFront();
			glView.showCamera(true);
			updateCameraAdjust();
		} else {
			mirrorView.setVisibility(View.GONE);
			glView.showCamera(false);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void setupMenuPanels() {
		ThumbClickListener thumbButtonCallback = new ThumbClickListener(this);
		StickyNoteThumbClickListener stickyNoteCallback = new StickyNoteThumbClickListener(this);

		// Thumbnails fill the menu height left below the close button. Padding is a fraction of
		// screen width: with a width of 1080, the masks get 5 px, the accessories and gems get 10
		// px, and the sticky notes get 21 px.
		int thumbSize = menuHeight - ThumbnailPanel.getCloseButtonHeight();

		int padding = (int)(DeviceInfo.screenWidth() * 0.005);
		maskPanel = createThumbnailPanel("asset://addons/masks/thumbs", thumbSize, thumbSize, new ThumbPadding(padding, 0, padding, 0), thumbButtonCallback);

		padding = (int)(DeviceInfo.screenWidth() * 0.01);
		accessoryPanel = createThumbnailPanel("asset://addons/accessories", thumbSize, thumbSize, new ThumbPadding(padding, 0, padding, padding), thumbButtonCallback);
		gemPanel = createThumbnailPanel("asset://addons/gems", thumbSize, thumbSize, new ThumbPadding(padding, 0, padding, padding), thumbButtonCallback);

		padding = (int)(DeviceInfo.screenWidth() * 0.02);
		stickyNotePanel = createThumbnailPanel("asset://addons/stickynotes", thumbSize, thumbSize, new ThumbPadding(padding, 0, padding, padding), stickyNoteCallback);

		menuFrame.addView(maskPanel);
		menuFrame.addView(accessoryPanel);
		menuFrame.addView(gemPanel);
		menuFrame.addView(stickyNotePanel);

		if (DeviceInfo.sdkLevel() >= Build.VERSION_CODES.HONEYCOMB) {
			// The menu frame is switched to a software layer on API level 11 and above. The call
			// is guarded because setLayerType needs that level.
			menuFrame.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	protected void setupBackButton() {
		// Each action-bar button gets a square of buttonSize with equal padding on all sides. That
		// is why computeLayoutSizes must run before this.
		backButton = findViewById(R.id.ss_btn_back);
		backButton.setLayoutParams(new LayoutParams(buttonSize, buttonSize));
		backButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
		backButton.setImageDrawable(new IconDrawable(getResources(), R.drawable.ss_icon_back));
		backButton.setOnClickListener(new BackClickListener(this));
	}

	protected void setCameraBackground(boolean toggle) {
		// true removes the background bitmap from the GL view. false loads the background asset,
		// limited to the max texture size. If that load fails, the exception is only printed and
		// the previous background stays.
		if (toggle) {
			glView.setBackgroundBitmap(null);
		}
		else {
			try {
				Bitmap bg = ImageUtils.loadAsset("asset://others/ss_background.png", Bitmap.Config.ARGB_8888, LibSettings.maxTextureSize);
				glView.setBackgroundBitmap(bg);
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	protected void setupCamera() {
		// cameraAvailable is the gate that setMirrorVisible and updateCameraAdjust check before
		// touching any camera view.
		if(!DeviceInfo.hasCamera()) {
			cameraAvailable = false;
			return;
		} else {
			cameraAvailable = true;
		}

		// The mirror targets paintingLayout, so setupPaintingLayout must already have run. It
		// holds the mirrored preview, which starts automatically, and stays hidden until
		// setMirrorVisible(true) is called.
		mirrorView = new MirrorView(this);
		mirrorView.setTarget(paintingLayout);
		mirrorView.start();

		cameraView = new CameraPreviewView(this);
		cameraView.autoStart = true;
		cameraView.listener = this;
		cameraView.mirrored = true;
		// Registering the camera view on the event bus lets it receive the lifecycle events this
		// activity dispatches.
		eventBus.register(cameraView);
		mirrorView.addView(cameraView);
		mirrorView.setVisibility(View.GONE);

		// The GL view offers camera switching only when the preview reports more than one camera.
		glView.setCameraAllowSwitch(cameraView.hasMultipleCameras());
	}

	protected void registerAnalytics() {
		AnalyticsHelper.init(this, eventBus);
		AnalyticsHelper.trackEvent(restartTag);
		AnalyticsHelper.trackEvent(finalizeTag);
	}

	protected void setupSlidePanel() {
		// The tool panel fills the menu frame's width and starts hidden. It reports closing and
		// brush changes to this activity through its callback field.
		toolPanel = new ToolPanel(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		toolPanel.setLayoutParams(params);
		toolPanel.setVisibility(View.GONE);
		toolPanel.setBackgroundColor(panelBackgroundColor);
		toolPanel.setCloseButtonImageResource(R.drawable.ss_icon_close_red);
		menuFrame.addView(toolPanel);

		toolPanel.callback = this;
		toolPanel.setState(0);
	}

	protected void setupPaintingLayout() {
		// Gives the painting layout the same zoom limits as the GL view. It also gets the overlay
		// controller and the event bus, so overlays and lifecycle events stay in step with the GL
		// view.
		paintingLayout = findViewById(R.id.ss_paintinglayout);
		paintingLayout.activity = this;
		paintingLayout.setDelegate(this);
		paintingLayout.setMaxZoom(maxZoom);
		paintingLayout.setMinZoom(minZoom);
		paintingLayout.setOverlayController(overlayController);
		paintingLayout.setEventBus(eventBus);
	}

	protected void setupDotCurves(SuperStarModel model) {
		// Reads the model's flat curve array as five groups: 0 to 3, 4 to 7, 8 to 10, 11 to 13 and
		// 14 to 20. The optional sixth group is 21 to 24. pushDotsToModel writes curves back at
		// these same flat indices, and onConfigureCurve uses these group numbers.
		adjustDotView.clear();

		DotCurve[] dotCurves = model.dotCurves.getCurves();

		adjustDotView.addCurve(dotCurves, 0, 4, true);
		adjustDotView.addCurve(dotCurves, 4, 4, true);
		adjustDotView.addCurve(dotCurves, 8, 3, false);
		adjustDotView.addCurve(dotCurves, 11, 3, false);
		adjustDotView.addCurve(dotCurves, 14, 7, true);

		if (model.dotCurves.hasExtraCurve()) {
			adjustDotView.addCurve(dotCurves, 21, 4, true);
		}

		adjustDotView.invalidate();
	}

	protected void setupAdjustButtons() {
		// Needs paintingLayout, which receives the dot view. The overlay controller is also
		// attached to the dot view. The done button uses the main-menu listener, so it leaves the
		// adjust screen.
		adjustContainer = findViewById(R.id.ss_container_adjust);
		adjustDotView = findViewById(R.id.ss_dv_adjust);
		adjustDotView.activity = this;
		paintingLayout.setDotView(adjustDotView);

		overlayController.attach(adjustDotView);

		ImageButton openButton = findViewById(R.id.ss_btn_adjopen);
		openButton.getLayoutParams().height = buttonSize;
		openButton.getLayoutParams().width = buttonSize;
		openButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
		openButton.setImageDrawable(new IconDrawable(getResources(), R.drawable.ss_icon_openlip));
		openButton.setOnClickListener(new AdjustConfirmClickListener(this));

		ImageButton closeButton = findViewById(R.id.ss_btn_adjclose);
		closeButton.getLayoutParams().height = buttonSize;
		closeButton.getLayoutParams().width = buttonSize;
		closeButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
		closeButton.setImageDrawable(new IconDrawable(getResources(), R.drawable.ss_icon_closelip));
		closeButton.setOnClickListener(new AdjustCloseClickListener(this));

		ImageButton doneButton = findViewById(R.id.ss_btn_adjdone);
		doneButton.getLayoutParams().height = buttonSize;
		doneButton.getLayoutParams().width = buttonSize;
		doneButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
		doneButton.setImageDrawable(new IconDrawable(getResources(), R.drawable.ss_icon_finalize));
		doneButton.setOnClickListener(new MainMenuClickListener(this));
	}

	protected void setupMailButton() {
		ImageButton mailButton = findViewById(R.id.ss_btn_mail);

		// When no mail app is present, the mail button is hidden and gets no listener.
		if (!DeviceInfo.hasMailApp()) {
			mailButton.setVisibility(View.GONE);
		} else {
			mailButton.setLayoutParams(new LayoutParams(buttonSize, buttonSize));
			mailButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
			mailButton.setImageDrawable(new IconDrawable(getResources(), R.drawable.ss_icon_mail));
			mailButton.setOnClickListener(new ExportClickListener(this));
		}
	}

	protected void setupEraseButton() {
		// The erase button shows one of two bitmaps through a ToggleIconDrawable. Setting the mode
		// to NONE at the end leaves it disabled until a tool is chosen.
		Bitmap bmpOn = BitmapFactory.decodeResource(getResources(), R.drawable.ss_icon_erase_on);
		Bitmap bmpOff = BitmapFactory.decodeResource(getResources(), R.drawable.ss_icon_erase_off);
		ToggleIconDrawable toggleDrawable = new ToggleIconDrawable(bmpOn, bmpOff);

		eraseButton = findViewById(R.id.ss_btn_erase);
		eraseButton.setLayoutParams(new LayoutParams(buttonSize, buttonSize));
		eraseButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
		eraseButton.setImageDrawable(toggleDrawable);
		eraseButton.setOnClickListener(new EraseClickListener(this));

		setToolMode(ToolMode.NONE);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void setupFilterStrip() {
		// The thumbnails take the strip's full height and are 0.7 as wide. For a filterHeight of
		// 384 that is 268 px wide. The labels are taken in order by the sorted position of each
		// jpg thumbnail, so the order of this array must follow the file names.
		filterScroll = findViewById(R.id.ss_hsv_filters);
		filterScroll.setBackgroundColor(panelBackgroundColor);
		filterScroll.getLayoutParams().height = filterHeight;

		LinearLayout linear = new LinearLayout(this);
		linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		int thumbHeight = filterScroll.getLayoutParams().height;
		int thumbWidth = (int)(thumbHeight * 0.7);
		int dim = (int)(DeviceInfo.screenWidth() * 0.01);
		populateEffectThumbs(linear,
				new String[]{"default", "ghost", "blue", "grayscale", "contrast", "brighter", "red", "vintage", "retro",
				"edge", "rainbow", "negative", "emboss", "circle mesh", "star mesh", "sepia", "color shine",
				"color shine 2", "quantize", "BW painting", "alpha flip", "color patch", "color scratch"},
				thumbWidth, thumbHeight, new ThumbPadding(dim, dim, dim, dim * 2));

		filterScroll.addView(linear);

		//applies effects in thumbs
		AssetTextureSource.applyTextures(linear);

		// The filter strip gets a software layer on API level 11 and above, like the menu frame.
		if (DeviceInfo.sdkLevel() >= Build.VERSION_CODES.HONEYCOMB) {
			filterScroll.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	protected void setupFinalizeButton() {
		finalizeButton = findViewById(R.id.ss_btn_finalize);
		finalizeButton.setLayoutParams(new LayoutParams(buttonSize, buttonSize));
		finalizeButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
		finalizeButton.setImageDrawable(new IconDrawable(getResources(), R.drawable.ss_icon_finalize));
		finalizeButton.setOnClickListener(new SnapshotClickListener(this));
		// The button stays hidden until captureSnapshot shows it, which it does not do when a
		// capture runs out of memory.
		finalizeButton.setVisibility(View.GONE);
	}

	protected void setupFinalView() {
		finalizeContainer  = findViewById(R.id.ss_container_finalize);
		finalImage = findViewById(R.id.ss_iv_final);
		// Only shows the final image. refresh is called on it after each GL render.
		finalImage.setInteractive(false);
	}

	protected void setupHairChooser() {
		// The hair list's height is tied to menuHeight, and each item is sized to hairItemSize,
		// which is 0.9 of menuHeight.
		hairChooser = findViewById(R.id.ss_hairchooser);
		hairChooser.listener = this;
		hairChooser.setVisibility(View.GONE);
		findViewById(R.id.ss_hsv_hair).getLayoutParams().height = menuHeight;
		hairChooser.setImageSize(hairItemSize);
	}

	protected void computeLayoutSizes() {
		// Sizes are fractions of the screen. For 1080x1920 this gives a table of 249, a bottom row
		// of 384, a menu of 288, filters of 384, buttons of 162, hair items of 259, bubbles of 41
		// and button padding of 10. The panel color is a translucent ARGB value.
		panelBackgroundColor = 0x60000000;

		double h = DeviceInfo.screenHeight();
		double w = DeviceInfo.screenWidth();

		tableHeight = (int) (h * 0.13);
		bottomRowHeight = (int) (h * 0.2);
		menuHeight = (int) (h * 0.15);
		filterHeight = (int) (h * 0.2);
		buttonSize = (int) (w * 0.15);

		hairItemSize = (int) (menuHeight * 0.9);
		bubbleHeight = tableHeight / 6;
		buttonPadding = buttonSize / 15;

		ImageView ivTable = findViewById(R.id.ss_iv_table);
		ivTable.getLayoutParams().height = tableHeight;
	}

	protected void setupLoadingOverlay() {
		loadingLayout = findViewById(R.id.ss_loading);
		// The overlay starts hidden. While it is visible, onBackPressed ignores the back key.
		loadingLayout.setOnTouchListener(new LoadingTouchListener(this));
		loadingLayout.setVisibility(View.GONE);
	}

	protected void setupMakeupChooser() {
		// init runs before the chooser is hidden. Both the chooser and its item grid report to
		// this activity.
		makeupChooser = findViewById(R.id.ss_makeupchooser);
		makeupChooser.listener = this;
		makeupChooser.init();
		makeupChooser.setVisibility(View.GONE);
		makeupChooser.itemGrid.listener = this;
	}

	protected void setupMenuFrame() {
		menuFrame = findViewById(R.id.ss_menuframe);
		menuFrame.getLayoutParams().height = menuHeight;
	}

	protected void setupNewPhotoButton() {
		ImageButton clearButton = findViewById(R.id.ss_btn_newphoto);
		clearButton.setLayoutParams(new LayoutParams(buttonSize, buttonSize));
		clearButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
		clearButton.setImageDrawable(new IconDrawable(getResources(), R.drawable.ss_icon_newphoto));
		clearButton.setOnClickListener(new ClearClickListener(this));
	}

	protected void setupSaveButton() {
		ImageButton saveButton = findViewById(R.id.ss_btn_save);
		saveButton.setLayoutParams(new LayoutParams(buttonSize, buttonSize));
		saveButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
		saveButton.setImageDrawable(new IconDrawable(getResources(), R.drawable.ss_icon_save));
		saveButton.setOnClickListener(new SaveClickListener(this));
	}

	protected void setupScanDialog() {
		// The dialog is cancelable, and a cancel goes to ScanCancelListener. onModelLoaded
		// dismisses it when loading finishes normally.
		scanDialog = new ProgressDialog(this);
		scanDialog.setTitle(null);
		scanDialog.setMessage("Scanning face...");
		scanDialog.setIndeterminate(true);
		scanDialog.setCancelable(true);
		scanDialog.setOnCancelListener(new ScanCancelListener(this));
	}

	protected void setupBubbleBar() {
		// The bubble spacing comes from bubbleHeight. With a height of 41, spacing is 13 and the
		// second value is 52.
		bubbleView = findViewById(R.id.ss_sbv_bottom);
		bubbleView.getLayoutParams().height = bubbleHeight;
		int spacing = bubbleHeight / 3;
		bubbleView.setSpacing(spacing, spacing * 4);
		bubbleView.setColors(0xFFFFFFFF, 0x50FFFFFF);
	}

	protected void selectModel(SuperStarModel model) {
		// The caller must assign selectedModel first and pass that same object. Any other object
		// throws. Once the GL view has the model, the anchor display follows the model, and a
		// poller is posted on the render thread.
		if(selectedModel != model) {
			throw new RuntimeException("In setupSelectedModel, mSelectedModel should equal to model");
		}
		glView.setModel(model);
		paintingLayout.setDisplayAnchors(model.hasAnchors());
		glView.postOnRenderThread(new ModelLoadedPoller(this));
	}

	protected void setupGLView() {
		// JNI is initialized on the new view before it is placed in the layout. The activity
		// registers as both its GL delegate and its general delegate, and the view is registered
		// on the event bus.
		glView = new SuperStarGLView(this);
		glView.initializeJNI();

		LinearLayout.LayoutParams glViewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		glView.setLayoutParams(glViewParams);

		glView.setMaxZoom(maxZoom);
		glView.setMinZoom(minZoom);

		// Add GL view to layout
		glContainer = findViewById(R.id.ss_container_glview);
		glContainer.addView(glView);

		glView.setglViewDelegate(this);
		glView.delegate = this;
		eventBus.register(glView);
	}

	protected void setupPolaroidOptions() {
		// A single-item panel with one background thumbnail. If the asset fails to load, the
		// thumbnail stays empty but still keeps its click listener.
		polaroidPanel = new ThumbnailPanel(this);
		polaroidPanel.setCloseButtonImageResource(R.drawable.ss_icon_close_red);
		polaroidPanel.setOnCloseButtonClickedListener(new PolaroidCloseListener(this));
		polaroidPanel.setVisibility(View.GONE);
		polaroidPanel.setBackgroundColor(panelBackgroundColor);

		HorizontalScrollView scroller = new HorizontalScrollView(this);

		LinearLayout linear = new LinearLayout(this);
		linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		int itemSize = menuHeight - ThumbnailPanel.getCloseButtonHeight();

		// Guards against a menu height smaller than the close button, which would give a negative
		// item size.
		if (itemSize < 0) {
			throw new IllegalArgumentException("itemSize cannot be negative");
		}

		ImageView thumb = new ImageView(this);
		thumb.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
		thumb.setScaleType(ScaleType.FIT_CENTER);

		try {
			BitmapDrawable imageDrawable = new BitmapDrawable(getResources(), ImageUtils.loadAsset("asset://others/ss_image_polaroidbg.png", null, LibSettings.maxTextureSize));
			thumb.setImageDrawable(imageDrawable);
		} catch (IOException e) {
			e.printStackTrace();
		}

		thumb.setOnClickListener(new PolaroidBgClickListener(this));
		linear.addView(thumb);

		scroller.addView(linear);
		polaroidPanel.addView(scroller);

		menuFrame.addView(polaroidPanel);
	}

	LayoutParams newRowParams() {
		// A new params object is returned on each call, so every page gets its own instance.
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	protected void setupBottomRows() {
		// Example: a table of 249, bubbles of 41 and a bottom row of 384 give 1 - 208/384, about
		// 0.458. The same fraction is passed to the scroller and to every button below.
		float touchableRegion = 1.0f - (float)(tableHeight - bubbleHeight) / (float)bottomRowHeight;

		bottomScroll = findViewById(R.id.ss_hssv_bottom);
		bottomScroll.setTouchableRegion(touchableRegion);
		bottomScroll.getLayoutParams().height = bottomRowHeight;

		// Sunglasses
		LinearLayout page1 = new LinearLayout(this);
		page1.setLayoutParams(newRowParams());
		page1.setOrientation(LinearLayout.HORIZONTAL);
		// Page-one padding is screenWidth/12, which is 90 px at a width of 1080. It changes to /40
		// for pages three and four, and back to /12 for pages five and six.
		int padding = DeviceInfo.screenWidth() / 12;

		TouchLimitedImageButton sunglassButton = new TouchLimitedImageButton(this);
		sunglassButton.setId(R.id.ss_btn_sunglasses);
		sunglassButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 0.3f));
		Bitmap uncheckedSunglass = BitmapFactory.decodeResource(getResources(), R.drawable.ss_icon_sunglasses);
		sunglassButton.setImageDrawable(new TintedIconDrawable(uncheckedSunglass));
		((TintedIconDrawable) sunglassButton.getDrawable()).setTint(0xFFFFFFFF, 80);

		// A background color of 0 is fully transparent, so only the tinted icon shows. The same
		// applies to every button below.
		sunglassButton.setBackgroundColor(0);
		sunglassButton.setTouchableRegion(touchableRegion);
		sunglassButton.setOnClickListener(new SunglassesClickListener(this));
		page1.addView(sunglassButton);

		FrameLayout spacer = new FrameLayout(this);
		// The invisible spacer still takes its 0.2 weight, which leaves a gap between the two
		// 0.3-weight buttons.
		spacer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, 2, 0.2f));
		spacer.setBackgroundColor(0xFF00FF00);
		spacer.setVisibility(View.INVISIBLE);
		page1.addView(spacer);

		TouchLimitedImageButton hairButton = new TouchLimitedImageButton(this);
		hairButton.setId(R.id.ss_btn_hairbrush);
		hairButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 0.3f));
		hairButton.setPadding(0, 0, padding, padding / 4);
		Bitmap uncheckedHair = BitmapFactory.decodeResource(getResources(), R.drawable.ss_icon_hairbrush);
		hairButton.setImageDrawable(new TintedIconDrawable(uncheckedHair));
		((TintedIconDrawable) hairButton.getDrawable()).setTint(0xFFFFFFFF, 80);

		hairButton.setBackgroundColor(0);
		hairButton.setTouchableRegion(touchableRegion);
		hairButton.setOnClickListener(new HairbrushClickListener(this));
		page1.addView(hairButton);

		// Page 2 - Eyes
		LinearLayout page2 = new LinearLayout(this);
		page2.setLayoutParams(newRowParams());
		page2.setOrientation(LinearLayout.HORIZONTAL);

		TouchLimitedImageButton mascaraButton = new TouchLimitedImageButton(this);
		mascaraButton.setId(R.id.ss_btn_mascara);
		mascaraButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.00f));
		Bitmap uncheckedMascara = BitmapFactory.decodeResource(getResources(), R.drawable.ss_icon_mascara);
		mascaraButton.setImageDrawable(new TintedIconDrawable(uncheckedMascara));
		((TintedIconDrawable) mascaraButton.getDrawable()).setTint(0xFFFFFFFF, 80);

		mascaraButton.setBackgroundColor(0);
		mascaraButton.setTouchableRegion(touchableRegion);
		mascaraButton.setOnClickListener(new MascaraClickListener(this));
		page2.addView(mascaraButton);

		TouchLimitedImageButton shadowButton = new TouchLimitedImageButton(this);
		shadowButton.setId(R.id.ss_btn_shadow);
		shadowButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f));
		Bitmap uncheckedShadow = BitmapFactory.decodeResource(getResources(), R.drawable.ss_icon_shadow);
		shadowButton.setImageDrawable(new TintedIconDrawable(uncheckedShadow));
		((TintedIconDrawable) shadowButton.getDrawable()).setTint(0xFFFFFFFF, 80);
		shadowButton.setPadding(padding, padding, padding, 0);

		shadowButton.setBackgroundColor(0);
		shadowButton.setTouchableRegion(touchableRegion);
		shadowButton.setOnClickListener(new ShadowClickListener(this));
		page2.addView(shadowButton);

		TouchLimitedImageButton linerButton = new TouchLimitedImageButton(this);
		linerButton.setId(R.id.ss_btn_liner);
		linerButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f));
		Bitmap uncheckedLiner = BitmapFactory.decodeResource(getResources(), R.drawable.ss_icon_liner);
		linerButton.setImageDrawable(new TintedIconDrawable(uncheckedLiner));
		((TintedIconDrawable) linerButton.getDrawable()).setTint(0xFFFFFFFF, 80);

		linerButton.setBackgroundColor(0);
		linerButton.setTouchableRegion(touchableRegion);
		linerButton.setOnClickListener(new LinerClickListener(this));
		page2.addView(linerButton);

		// Page 3 - Lips and Face
		LinearLayout page3 = new LinearLayout(this);
		page3.setLayoutParams(newRowParams());
		page3.setOrientation(LinearLayout.HORIZONTAL);
		padding = DeviceInfo.screenWidth() / 40;

		TouchLimitedImageButton lipstickButton = new TouchLimitedImageButton(this);
		lipstickButton.setId(R.id.ss_btn_lipstick);
		lipstickButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f));
		Bitmap uncheckedLips = BitmapFactory.decodeResource(getResources(), R.drawable.ss_icon_lipstick);
		lipstickButton.setImageDrawable(new TintedIconDrawable(uncheckedLips));
		((TintedIconDrawable) lipstickButton.getDrawable()).setTint(0xFFFFFFFF, 80);
		lipstickButton.setPadding(0, padding, 0, padding);

		lipstickButton.setBackgroundColor(0);
		lipstickButton.setScaleType(ScaleType.FIT_CENTER);
		lipstickButton.setTouchableRegion(touchableRegion);
		lipstickButton.setOnClickListener(new LipstickClickListener(this));
		page3.addView(lipstickButton);

		TouchLimitedImageButton blushButton = new TouchLimitedImageButton(this);
		blushButton.setId(R.id.ss_btn_blush);
		blushButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f));
		Bitmap uncheckedBlush = BitmapFactory.decodeResource(getResources(), R.drawable.ss_icon_blush);
		blushButton.setImageDrawable(new TintedIconDrawable(uncheckedBlush));
		((TintedIconDrawable) blushButton.getDrawable()).setTint(0xFFFFFFFF, 80);

		blushButton.setBackgroundColor(0);
		blushButton.setPadding(0, 0, 0, padding);
		blushButton.setTouchableRegion(touchableRegion);
		blushButton.setOnClickListener(new BlushClickListener(this));
		page3.addView(blushButton);

		TouchLimitedImageButton foundationButton = new TouchLimitedImageButton(this);
		foundationButton.setId(R.id.ss_btn_foundation);
		foundationButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f));
		Bitmap uncheckedFoundation = BitmapFactory.decodeResource(getResources(), R.drawable.ss_icon_foundation);
		foundationButton.setImageDrawable(new TintedIconDrawable(uncheckedFoundation));
		((TintedIconDrawable) foundationButton.getDrawable()).setTint(0xFFFFFFFF, 80);

		foundationButton.setBackgroundColor(0);
		foundationButton.setTouchableRegion(touchableRegion);
		foundationButton.setOnClickListener(new FoundationClickListener(this));
		page3.addView(foundationButton);

		// Page 4
		LinearLayout page4 = new LinearLayout(this);
		page4.setLayoutParams(newRowParams());
		page4.setOrientation(LinearLayout.HORIZONTAL);

		TouchLimitedImageButton accessoryButton = new TouchLimitedImageButton(this);
		accessoryButton.setId(R.id.ss_btn_accessory);
		accessoryButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.2f));
		Bitmap uncheckedAccessory = BitmapFactory.decodeResource(getResources(), R.drawable.ss_icon_accessory);
		accessoryButton.setImageDrawable(new TintedIconDrawable(uncheckedAccessory));
		((TintedIconDrawable) accessoryButton.getDrawable()).setTint(0xFFFFFFFF, 80);

		accessoryButton.setBackgroundColor(0);
		accessoryButton.setTouchableRegion(touchableRegion);
		accessoryButton.setOnClickListener(new AccessoryClickListener(this));
		page4.addView(accessoryButton);

		// mirror button
		TouchLimitedImageButton mirrorButton = new TouchLimitedImageButton(this);
		mirrorButton.setId(R.id.ss_btn_mirror);
		mirrorButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f));
		mirrorButton.setPadding(padding, (int)(1.7 * padding), padding, padding / 4);
		Bitmap uncheckedMirror = BitmapFactory.decodeResource(getResources(), R.drawable.ss_icon_mirror);
		mirrorButton.setImageDrawable(new TintedIconDrawable(uncheckedMirror));
		((TintedIconDrawable) mirrorButton.getDrawable()).setTint(0xFFFFFFFF, 80);

		mirrorButton.setBackgroundColor(0);
		mirrorButton.setTouchableRegion(touchableRegion);
		mirrorButton.setOnClickListener(new MirrorClickListener(this));
		page4.addView(mirrorButton);

		// Page 5
		LinearLayout page5 = new LinearLayout(this);
		page5.setLayoutParams(newRowParams());
		page5.setOrientation(LinearLayout.HORIZONTAL);
		padding = DeviceInfo.screenWidth() / 12;

		TouchLimitedImageButton crayonButton = new TouchLimitedImageButton(this);
		crayonButton.setId(R.id.ss_btn_crayons);
		crayonButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f));
		Bitmap uncheckedCrayon = BitmapFactory.decodeResource(getResources(), R.drawable.ss_icon_crayons);
		crayonButton.setImageDrawable(new TintedIconDrawable(uncheckedCrayon));
		((TintedIconDrawable) crayonButton.getDrawable()).setTint(0xFFFFFFFF, 80);
		crayonButton.setPadding(padding, padding, padding, 0);

		crayonButton.setBackgroundColor(0);
		crayonButton.setTouchableRegion(touchableRegion);
		crayonButton.setOnClickListener(new CrayonClickListener(this));
		page5.addView(crayonButton);

		TouchLimitedImageButton gemButton = new TouchLimitedImageButton(this);
		gemButton.setId(R.id.ss_btn_gem);
		gemButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f));
		Bitmap uncheckedGem = BitmapFactory.decodeResource(getResources(), R.drawable.ss_icon_gem);
		gemButton.setImageDrawable(new TintedIconDrawable(uncheckedGem));
		((TintedIconDrawable) gemButton.getDrawable()).setTint(0xFFFFFFFF, 80);
		gemButton.setPadding(padding, padding, padding, 0);

		gemButton.setBackgroundColor(0);
		gemButton.setTouchableRegion(touchableRegion);
		gemButton.setOnClickListener(new GemClickListener(this));
		page5.addView(gemButton);

		// Page 6
		LinearLayout page6 = new LinearLayout(this);
		page6.setLayoutParams(newRowParams());
		page6.setOrientation(LinearLayout.HORIZONTAL);

		TouchLimitedImageButton polaroidButton = new TouchLimitedImageButton(this);
		polaroidButton.setId(R.id.ss_btn_polaroid);
		polaroidButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f));
		Bitmap uncheckedPolaroid = BitmapFactory.decodeResource(getResources(), R.drawable.ss_icon_polaroid);
		polaroidButton.setImageDrawable(new TintedIconDrawable(uncheckedPolaroid));
		((TintedIconDrawable) polaroidButton.getDrawable()).setTint(0xFFFFFFFF, 80);
		polaroidButton.setPadding(0, padding, padding / 2, 0);

		polaroidButton.setBackgroundColor(0);
		polaroidButton.setTouchableRegion(touchableRegion);
		polaroidButton.setOnClickListener(new PolaroidClickListener(this));
		page6.addView(polaroidButton);

		TouchLimitedImageButton noteButton = new TouchLimitedImageButton(this);
		noteButton.setId(R.id.ss_btn_stickynote);
		noteButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f));
		Bitmap uncheckedNote = BitmapFactory.decodeResource(getResources(), R.drawable.ss_icon_stickynote);
		noteButton.setImageDrawable(new TintedIconDrawable(uncheckedNote));
		((TintedIconDrawable) noteButton.getDrawable()).setTint(0xFFFFFFFF, 80);
		noteButton.setPadding(padding / 2, padding, 0, 0);

		noteButton.setBackgroundColor(0);
		noteButton.setTouchableRegion(touchableRegion);
		noteButton.setOnClickListener(new StickyNoteClickListener(this));
		page6.addView(noteButton);

		// Page order sets the scroll order, and the six pages set the bubble count read just
		// below.
		bottomScroll.addPage(page1);
		bottomScroll.addPage(page2);
		bottomScroll.addPage(page3);
		bottomScroll.addPage(page4);
		bottomScroll.addPage(page5);
		bottomScroll.addPage(page6);

		// The bubble bar must be set up here, before the page count is passed to it and the page
		// listener is attached.
		setupBubbleBar();
		bubbleView.setNumberOfBubbles(bottomScroll.getNumberOfPages());
		bottomScroll.setOnPageChangeListener(new PageChangeListener(this));
	}

	public void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
	}

	public void showLoadingText(String text) {
		// Sets the message first and then shows the overlay, so the overlay never appears with
		// stale text.
		TextView msg = loadingLayout.findViewById(R.id.ss_loading_text);
		msg.setText(text);
		showLoading();
	}

	final void shareSavedImage() {
		// With nothing saved, it logs the fact and asks the user to save first. Otherwise it
		// shares the saved file.
		if (savedFile == null) {
			Log.e("SuperStar MainActivity", "mSavedImageFile is null...");
			DialogHelper.showMessage("Please save this image first.");
		} else {
			ShareHelper.shareImage(this, savedFile, "My New Look", "I made this using SuperStar app by Glamlab!");
		}
	}

	final void resetToMainMode() {
		// Returns every tool to idle. It clears the buttons, hides the panels and sets the
		// painting mode to MAIN, then hands single touches back to normal handling, stops hair
		// moves, resets makeup, disables erase and hides the mirror.
		clearSelectedButtons();
		hideAllPanels();

		paintingLayout.setCurrentMode(ScreenMode.MAIN);

		glView.setSingleTouchPass(false);
		paintingLayout.setStealSingleTouch(false);
		glView.setHairMoveEnabled(false);

		makeupChooser.reset();
		setToolMode(ToolMode.NONE);

		setMirrorVisible(false);
	}

	private void resetSession() {
		// The loading overlay goes up first. Every part of the previous photo is then removed:
		// model bitmap, hair, dots, makeup, camera view position, scroller page and painting
		// layout.
		showLoading();
		resetToMainMode();
		glView.removeModelBitmap();

		glView.showHair(false);
		glView.removeHair();
		hairChooser.setHairColorWheelVisibility(false);

		adjustDotView.clear();
		glView.removeAllMakeup(makeupChooser.itemGrid);
		makeupChooser.clearSelection();
		makeupChooser.refresh();

		glView.centerCameraView();
		bottomScroll.reset();
		paintingLayout.reset();

		// try to dispose as much graphics and mem as possible
		System.gc();
	}

	/**
	 * Each of these ids is assigned to a button in setupBottomRows, so once the rows exist every
	 * lookup finds its button.
	 */
	private void clearSelectedButtons() {
		findViewById(R.id.ss_btn_mirror).setSelected(false);

		findViewById(R.id.ss_btn_hairbrush).setSelected(false);
		findViewById(R.id.ss_btn_shadow).setSelected(false);
		findViewById(R.id.ss_btn_mascara).setSelected(false);
		findViewById(R.id.ss_btn_liner).setSelected(false);
		findViewById(R.id.ss_btn_lipstick).setSelected(false);
		findViewById(R.id.ss_btn_foundation).setSelected(false);
		findViewById(R.id.ss_btn_blush).setSelected(false);
		findViewById(R.id.ss_btn_accessory).setSelected(false);
		findViewById(R.id.ss_btn_sunglasses).setSelected(false);

		findViewById(R.id.ss_btn_gem).setSelected(false);
		findViewById(R.id.ss_btn_stickynote).setSelected(false);
		findViewById(R.id.ss_btn_crayons).setSelected(false);
		findViewById(R.id.ss_btn_polaroid).setSelected(false);

		// Clearing the selections also marks no tool as active, which changes how the back key
		// behaves.
		toolActive = false;
	}

	public void updateCameraAdjust() {
		if (!cameraAvailable || mirrorView == null || cameraView == null || glView == null) {
			return;
		}

		// Any camera other than number 0 is passed to the GL view as the right setting.
		boolean rightIsOn = cameraView.getCameraNumber() != 0;
		glView.performCameraAdjustment(rightIsOn);
	}

	/**
	 * Copies the dot positions into the selected model's dot curves and optionally requests a render.
	 */
	protected void pushDotsToModel(boolean requestRender) {
		// Push fully updated points to dot curve model
		int curvesCount = adjustDotView.getCurvesCount();
		// k numbers the curves across all groups in order. The model therefore receives them at
		// the same flat indices setupDotCurves read them from: 0 to 20, plus 21 to 24 when the
		// extra curve is shown.
		for (int i = 0, k = 0; i < curvesCount; ++i) {
			DotCurve[] dotCurves = adjustDotView.getCurve(i);
			for (int j = 0; j < dotCurves.length; ++j, ++k) {
				selectedModel.dotCurves.setCurve(dotCurves[j], k);
			}
		}

		// Request render
		if (requestRender) {
			// The dots are always copied into the model first. The render task is posted
			// afterwards, only when asked for.
			glView.postOnRenderThread(new PushDotsTask(this));
		}
	}

	/*
	 * Activity control callbacks.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Before setup ends, only the latest result is kept, and initAllViews replays it. After
		// setup, the result goes straight onto the event bus.
		if (!glReady) {
			pendingResult = new PendingResult();
			pendingResult.requestCode = requestCode;
			pendingResult.resultCode = resultCode;
			pendingResult.data = data;
			hasPendingResult = true;
		}
		else {
			// dispatch
			// Listeners on the event bus receive the arguments in this order: request code, result
			// code, intent.
			eventBus.dispatch("onActivityResult", new Object[] {requestCode, resultCode, data});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each lifecycle callback calls super first and then forwards its name to the event bus
		// listeners.
		eventBus.dispatch("onDestroy", null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		eventBus.dispatch("onStop", null);
	}

	@Override
	protected void onStart() {
		super.onStart();
		eventBus.dispatch("onStart", null);
	}

	@Override
	public void onBackPressed() {
		// The key is ignored until setup is done, while analytics reports busy, and while the
		// loading overlay is shown. Then finalize goes back, an active tool returns to main mode,
		// and only then does the exit dialog appear.
		if (!glReady || AnalyticsHelper.isBusy() || loadingLayout.getVisibility() == View.VISIBLE) {
			return;
		}

		if (currentScreen == ScreenState.FINALIZE) {
			backButton.performClick();
			return;
		} 

		if (toolActive) {
			resetToMainMode();
			return;
		}

		eventBus.dispatch("onBackPressed", null);
		DialogHelper.showExitConfirm(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Only odd-numbered restarts are logged, since the flag flips after every check.
		if (resumeToggle) {
			AnalyticsHelper.logResume(restartTag);
		}
		resumeToggle = !resumeToggle;
	}

	@Override
	protected void onPause() {
		// Pause is announced to the bus both before and after super.onPause.
		eventBus.dispatch("onPause-pre", null);
		super.onPause();
		eventBus.dispatch("onPause", null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		eventBus.dispatch("onResume", null);
	}

	/*
	 * Tool Panel Callbacks
	 */
	@Override
	public void onToolPanelClosed(ToolPanel panel) {
		resetToMainMode();
	}

	@Override
	public void onToolPanelDraw(ToolPanel panel, boolean isEraser, int drawMode, int alpha) {
		// drawMode 0 gives size 4, 2 gives 16, and any other value gives 8. An eraser multiplies
		// that by 4 and forces alpha to 0, so a mode 0 eraser is 16.
		int brushSize = 8;
		switch (drawMode) {
		case 0:
			brushSize = 4;
			break;
		case 2:
			brushSize = 16;
			break;
		default:
			break;
		}

		// The eraser uses a brush four times larger with alpha 0, so a mode 2 eraser uses size 64.
		// Otherwise the erase button's selection is cleared.
		if (isEraser) {
			brushSize *= 4;
			// Alpha is forced to 0 for the eraser regardless of the value passed in.
			alpha = 0;
		} else {
			eraseButton.setSelected(false);
		}

		paintingLayout.setBrush(brushSize, alpha);
	}

	/*
	 * Hair Chooser Callbacks
	 */
	@Override
	public void onHairStyleSelected(HairChooserView hairChooser, HairStyle hairStyle, int hairSwatch) {
		// The overlay stays up until the GL side finishes. The hair work runs on the render
		// thread.
		showLoadingText("Processing hair...");

		int maskLayer = 0;
		// The mask layer is used only for anchored models with swatches 1 to 15, and is 0
		// otherwise. For example, swatch 5 reads index 4, giving layer 1, and swatch 12 reads
		// index 11, giving layer 3.
		if (selectedModel.hasAnchors() && hairSwatch > 0 && hairSwatch <= 15) {
			final int clipLayerIndex[] = {1, 2, 3, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3};
			maskLayer = clipLayerIndex[hairSwatch - 1];
		}
		glView.postOnRenderThread(new ApplyHairTask(this, hairSwatch, hairStyle, maskLayer));
	}

	@Override
	public void onHairColorSelected(HairChooserView hairChooser, HairColor color) {
		showLoadingText("Coloring hair...");
		glView.postOnRenderThread(new HairColorTask(this, color));
	}

	/*
	 * GLView Callbacks
	 */
	@Override
	public void onGlViewLayout(glView view) {
		// The matrix is marked invalid while it is rebuilt, so onDisplayMatrixChanged skips it.
		// Together these calls map model (x,y) to (xOff + s*x, yOff + s*(y - h)). For example,
		// h=1000, s=0.5 and an offset of (10,20) send (100,1000) to (60,20).
		matrixValid = false;
		transformMatrix.reset();
		transformMatrix.preTranslate(glView.getXOffset(), glView.getYOffset());
		transformMatrix.preScale(glView.getScaleDisplayVsLoaded(), glView.getScaleDisplayVsLoaded());
		transformMatrix.preTranslate(0, -glView.getModelBmpHeight());
		overlayController.setMatrix(transformMatrix);
		matrixValid = true;
	}

	@Override
	public void onGlViewDrawn(glView view) {
	}

	@Override
	public void onGlTouchScale(GlTouchEvent event, double scale) {
	}

	@Override
	public void onGlTouchProgress(GlTouchEvent event, boolean onProgress) {
	}

	@Override
	public void onGlTouch(GlTouchEvent event) {
	}

	/*
	 * CompoundDisplayLayout Callbacks
	 */
	@Override
	public void onDisplayMatrixChanged(CompoundDisplayLayout displayLayout, Matrix matrix) {
		// Display changes reach the GL view only after a layout pass has built the transform.
		if (matrixValid) {
			glView.setInnerMatrix(matrix);
		}
	}

	/*
	 * NewPhotoLayout Callbacks
	 */
	@Override
	public void onBitmapChosen(NewPhotoLayout layout, Bitmap bitmap) {
		// A null bitmap shows an alert and returns to the first photo page. Otherwise the old
		// session is cleared, a new model is built and made current, and the scan dialog stays up
		// until onModelLoaded.
		if (bitmap == null) {
			DialogHelper.showAlert(this, "Failed to load the photo.");
			Log.e("SuperStar MainActivity", "onBitmapChosen - input bitmap was null");
			newPhotoLayout.setPage(0);
		} else {
			resetSession();

			photoFromCamera = false;
			setCameraBackground(true);

			SuperStarModel model = new SuperStarModel();
			model.setBitmap(bitmap);
			selectedModel = model;

			scanDialog.show();
			loadModel(selectedModel);
		}
	}

	@Override
	public void onModelChosen(NewPhotoLayout layout, SuperStarModel model) {
		// A model chosen here needs no loading, so it goes straight to selectModel. Anchored
		// models get the background asset. Others clear the background.
		resetSession();

		photoFromCamera = true;
		if (model.hasAnchors()) {
			setCameraBackground(false);
		} else {
			setCameraBackground(true);
		}

		selectedModel = model;
		selectModel(selectedModel);
	}


	/*
	 * DotView Callbacks
	 */
	@Override
	public boolean onConfigureCurve(DotView dotView, int index, DotCurveType dotCurveType, Path path) {
		boolean handled = false;
		// Group indices follow the order used in setupDotCurves. Groups 0 to 3 and the optional
		// group 5 are drawn as splines, group 4 as straight segments, and any other index returns
		// false.
		if (index == 0 || index == 1) {
			dotCurveType.useSpline();
			handled = true;
		} else if (index == 2 || index == 3) {
			dotCurveType.useSpline();
			handled = true;
		} else if (index == 4) {
			dotCurveType.useLinear();
			handled = true;
		} else if (selectedModel.dotCurves.hasExtraCurve() && index == 5) {
			dotCurveType.useSpline();
			handled = true;
		}
		return handled;
	}

	/*
	 * Makeup Chooser Callback
	 */
	@Override
	public void onMakeupChooserClosed(MakeupChooserView makeupChooser) {
		resetToMainMode();
	}

	@Override
	public void onMakeupItemSelected(MakeupItem item, int actionType, boolean alterGl) {
		showLoadingText("Applying makeup...");

		// When alterGl is set, the chooser entry for the action type is also selected before the
		// GL view applies the makeup.
		if (alterGl) {
			int index = makeupChooser.findIndex(actionType);
			makeupChooser.select(index);
		}

		glView.applyMakeup(item, actionType);
	}

	/*
	 * GL Callbacks
	 */
	@Override
	public void onGlViewChanged(SuperStarGLView view) {
		// Both GL change notifications just ask for another render poll.
		requestRender();
	}

	@Override
	public void onGlViewUpdated(SuperStarGLView view) {
		requestRender();
	}

	/*
	 * Camera View Callbacks
	 */
	@Override
	public void onCameraOpened() {
		// The preview starts once the camera opens. The adjustment is refreshed because the open
		// camera may differ from the last one.
		cameraView.startPreview();
		updateCameraAdjust();
	}

	@Override
	public void onCameraClosed() {
		resetToMainMode();
	}

	@Override
	public void onCameraViewReady(CameraPreviewView camera) {
	}

	@Override
	public void onCameraReleased() {
	}

	/*
	 * Preview Callbacks
	 */
	@Override
	public void onPreviewFrame(byte[] data, int width, int height) {
		// A single RenderTask is reused for all frames. It is reset, filled with this frame,
		// posted to the render thread, and then prepared on this thread.
		if (renderTask == null) {
			renderTask = new RenderTask(this);
		}

		renderTask.reset();
		renderTask.data = data;
		renderTask.width = width;
		renderTask.height = height;
		glView.postOnRenderThread(renderTask);

		renderTask.prepare();
		requestRender();
	}

	@Override
	public void onGlViewRendered(SuperStarGLView gl) {
		// After each GL render, another poll is requested and the final image view redraws.
		requestRender();
		finalImage.refresh();
	}

	@Override
	public void onImageSaved(File result) {
		// savedFile takes the result as given. After a failed save it is null, so saving can be
		// tried again and sharing asks to save first.
		if (result == null) {
			Log.e("SuperStar MainActivity", "FIX ME: Saving mFinalBitmap to picture failed.");
			DialogHelper.showMessage("Cannot save the image at this time. Try going back or restart this app.");
		}

		savedFile = result;
		requestRender();

		// A pending share runs once, right after the save finishes. The flag is then cleared.
		if (shareAfterSave) {
			shareSavedImage();
			shareAfterSave = false;
		}
	}
}
