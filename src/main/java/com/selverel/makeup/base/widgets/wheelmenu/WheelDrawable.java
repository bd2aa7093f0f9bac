package com.selverel.makeup.base.widgets.wheelmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;

import com.selverel.geometry.Vec2;
import com.selverel.common.DeviceInfo;
import com.selverel.common.ImageUtils;
import com.selverel.libs.texture.TextureFactory;

import java.lang.ref.WeakReference;

/**
 * Draws items as arc segments around an origin on the bottom edge of its bounds, shows only the
 * quarter from PI to 1.5 PI, and rotates them by touch. As a Runnable it steps one animation
 * frame.
 */
public class WheelDrawable extends Drawable implements Runnable
{
	/** Fill color of the item frames; the frame stroke color is derived from it. */
	public static int highlightColor = 0xffa45d91;
	
	/** Color of the lines dividing the items of the wheel. */ 
	public static int lineColor = 0xffedd388;
	
	/** Drawn over the selected item when <code>highlightSelected</code> is set. */
	HighlightItem highlightItem = new HighlightItem();
	
	/** Distance a touch may move before it no longer counts as a press.
	 *  Computed once from the screen on the first touch.
	 */
	static double dragThreshold = -1.0;
	
	/** Whether the selected item is covered by the highlight item instead of
	 *  being outlined.
	 */
	public boolean highlightSelected = true;
	
	/** Whether the wheel is enabled. */
	private boolean enabled = false;
	
	/**
	 * Must be set before the bounds change or the first draw, because layoutItems and draw read it
	 * without a null check.
	 */
	WheelItem[] items;
	/** Whether items holds the one item of setSingleItem, which layoutItems lays over the quarter. */
	boolean singleItem = false;
	/** A reference to the listener contacted when an item is selected. */
	public WheelListener listener;
	/** A reference to a common callback used for all items. */
	Callback callback;
	
	int normalColor = 0xff555555;
	int focusColor = 0xff707077;
	int pressedColor = 0xff666666;
	/** The stroke width of the selection outline, computed on first use. */
	int strokeWidth = -1;
	
	/** Animates the rotation of the wheel. */
	RotationScroller scroller = new RotationScroller();
	
	/** The angle in radians for each item. */
	double itemAngle = Math.PI/5;
	
	/**
	 * Touches nearer the origin than this are rejected, and dividing lines start here.
	 */
	double innerRadius = 0.0;
	/** The radius of the drawable's boundary in pixels. */
	double radius = 100;
	/** An inset for the arc. */
	double labelInset  = 0;
	
	/** The currently selected index, -1 for none. */
	int selectedIndex = -1;

	/**
	 * The only valid values of mode. draw and layoutItems throw for anything but MODE_TWO and
	 * MODE_THREE, and layoutSingleItem accepts only MODE_TWO.
	 */
	final public int MODE_ONE   = 1;
	final public int MODE_TWO   = 2;
	final public int MODE_THREE = 3;
		
	/** The wheel type which affects how the wheel is laid out. */
	public int mode = MODE_TWO;

    /**
     * Shared by all instances. It is held weakly so the bitmap can be collected when no drawable
     * uses it; initCorner reloads it then.
     */
    static WeakReference<Bitmap> cachedBitmap = new WeakReference<Bitmap>(null);

	/** The path used for stroking the selected item. */
    Path selectionPath = new Path(); 

    /** The corner drawable */
    Drawable cornerDrawable;

    int drawCount = 0;

    /** The temp paint. */
    Paint helperPaint = new Paint();
    /** The context. */
    Context context;
    
	Matrix wheelMatrix = new Matrix();
	
	/** The paint used for the dividing lines and the selection outline. */
	Paint linePaint = new Paint();
	
	/** Holds the canvas matrix while drawing. */
	Matrix savedMatrix = new Matrix();
	
	/** Whether the touch position is tracked by the scroller. */
	public boolean animated = true;
	
	/** Whether a frame animation is scheduled. */
	boolean frameScheduled = false;
	
	Vec2 tempVector = new Vec2();
	
	/** The current touch position relative to the bottom right corner. */
	Vec2 touchVector = new Vec2();
	/** The position where the current touch started. */
	Vec2 startVector = new Vec2();
	/** The distance of the current touch from its start. */
	Vec2 deltaVector = new Vec2();
	
	/** The rotation of the wheel in radians */
	double rotation;
	/** The angle of the current touch in radians. */
	double angle = 0.0;
	
	/** The angle of the previous touch in radians. */
	double previousAngle = 0.0;
	
	/** Whether a touch started inside the wheel and is being tracked. */
	boolean dragging = false;
	
	/** The index of an item pressed by this drawable. */
	int pressedIndex = -1;
	
	/** Creates a disabled drawable. */
	public WheelDrawable(Context c) {
		this(c, false);
	}
	public WheelDrawable(Context c, boolean enabled) {
		context = c;
		this.enabled = enabled;
        // This also calls updateRotationTarget, which does nothing yet because items is still
        // null.
        initCorner(MODE_TWO);
	}

	/** Sets the angle of each item in radians. */
	public void setItemAngle(double radians) {
		itemAngle = radians;
		// The rotation target depends on itemAngle times the item count, so it is refreshed before
		// the layout.
		updateRotationTarget();
		layoutItems();
	}
	
	/**
	 * Neither lays out nor redraws. The reset position reaches rotation only when run or
	 * saveRotation next executes.
	 */
	public void resetSelection() {
		scroller.setPosition(0);
		selectedIndex = -1;
	}
	
	/** Groups several items into a single item. */
	public static ItemGroup groupOf(WheelItem itemA, WheelItem itemB) {
		return new ItemGroup(new WheelItem[] { itemA, itemB });
	}
	
	public static ItemGroup groupOf(WheelItem itemA, WheelItem itemB, WheelItem itemC) {
		return new ItemGroup(new WheelItem[] { itemA, itemB, itemC });
	}
	
	/** Creates the shared callback if needed and returns it. */
	public Callback obtainCallback() {
		// Created lazily; one callback is shared by every item of this drawable.
		if (callback == null) {
			callback = new WheelCallback(this);
		}
		return callback;
	}
	
	/** Detaches the current items from the shared callback. */
	public void detachItems() {
		if (items != null) {
			for (WheelItem item: items) {
				if (item != null) {
					item.setCallback(null);
				}
			}
		}
	}

	/**
	 * Each label becomes a group of a framed style followed by bold, left-aligned text.
	 */
	public void setLabels(String[] labels) {
		detachItems();
		singleItem = false;
		items = new WheelItem[labels.length];
		for (int i = 0; i < labels.length; i++) {
			TextItem text = new TextItem();
			text.setText(labels[i]);
			text.setTypeface(Typeface.DEFAULT_BOLD);
			text.setAlign(Paint.Align.LEFT);
			ItemStyle style = new ItemStyle();
			style.flags = ItemOutline.SEGMENT;
			style.frame.fillColor = highlightColor;
			style.frame.strokeColor = TextureFactory.blend(highlightColor, 0xffffffff, 100);
			items[i] = groupOf(style, text);
			items[i].setCallback(obtainCallback());
		}
		updateRotationTarget();
		layoutItems();
	}
	
	/**
	 * The item fills the whole visible quarter. layoutSingleItem throws unless mode is MODE_TWO.
	 */
	public void setSingleItem(WheelItem item) {
		detachItems();
		items = new WheelItem[1];
		ItemStyle style = new ItemStyle();
		style.flags = ItemOutline.SEGMENT;
		style.frame.fillColor = highlightColor;
		style.frame.strokeColor = TextureFactory.blend(highlightColor, 0xffffffff, 100);
		items[0] = groupOf(style, item);
		items[0].setCallback(obtainCallback());
		singleItem = true;
		updateRotationTarget();
		layoutSingleItem();
	}

	public void setItems(WheelItem[] items) {
		setItemsWithFrame(items, false);
	}
	
	/**
	 * The caller's array is kept as items. With frame set, its entries are replaced in place by
	 * groups of the item and a translucent framed style. Every entry must be non-null.
	 */
	public void setItemsWithFrame(WheelItem[] items, boolean frame) {
		detachItems();
		singleItem = false;
		this.items = items;
		for (int i = 0; i < this.items.length; i++) {
			if (frame) {
				// Wrap the item with a style that draws a translucent frame.
				ItemStyle style = new ItemStyle();
				style.flags = ItemOutline.SEGMENT;
				style.frame.fillColor = 0x00000000;
				style.frame.strokeColor = 0x7f000000;
				this.items[i] = groupOf(this.items[i], style);
			}
			this.items[i].setCallback(obtainCallback());
		}
		updateRotationTarget();
		layoutItems();
	}
	
	/** Sets the enabled flag and lays the items out again. */
	public void setEnabled(boolean enable) {
		// Only a real change triggers the relayout and redraw.
		if (enabled != enable) {
			enabled = enable;
			updateRotationTarget();
			layoutItems();
			invalidateSelf();
		}
	}
	
	/** Update the rotation target. */
	public void updateRotationTarget() {
		// The target is -itemAngle * count + PI/2. For example, 10 items at PI/5 give -2 PI + 0.5
		// PI = -1.5 PI. Other modes keep the current target.
		if (mode == MODE_TWO && items != null) {
			scroller.animateTo(0, -itemAngle * items.length + Math.PI*0.5);
		}
	}

	/** Init the corner style of the wheel type to use. */
	void initCorner(int type) {
		mode = type;
        Bitmap cornerBitmap = cachedBitmap.get();
		
		if (cornerBitmap == null) {
            cornerBitmap = ImageUtils.loadBitmap("asset://others/rightcorner.png");
            cachedBitmap = new WeakReference<Bitmap>(cornerBitmap);
		}
		
        // A new BitmapDrawable is made on every call. Its bounds are set in onBoundsChange.
        cornerDrawable = new BitmapDrawable(context.getResources(), cornerBitmap);
		
		updateRotationTarget();
	}

	/** Draws the corner, the visible items, the dividing lines and the
	 *  selection.
	 */
	@Override
	public void draw(Canvas canvas) {
		// Restored at the end, which undoes the translation and rotations below.
		canvas.getMatrix(savedMatrix);
		Rect bounds = getBounds();

		// Drawn before the translation, so it uses the drawable's own bounds.
		cornerDrawable.draw(canvas);

		if (mode == MODE_TWO) {
			// Place the origin of the wheel at the bottom right corner.
			canvas.translate(bounds.right, bounds.bottom);
		} else if (mode == MODE_THREE) {
			canvas.translate(bounds.right + bounds.left/2, bounds.bottom);
		} else {
			throw new RuntimeException("type of wheel not set");
		}
        
        linePaint.setColor(0xff00ffff);
        
        boolean drawHighlight = false;
        int count = items.length;
        
		// Runs count + 1 times. The last pass has no item and only draws the line that closes the
		// last item.
		for (int i = 0; i < count + 1; i++) {
			// With rotation 0 and itemAngle PI/5, item 0 starts at PI and item 1 at 1.2 PI.
			double start  = (itemAngle * i) + (rotation + Math.PI) ;

			// Only items overlapping the quarter from PI to 1.5 PI are drawn.
			if ((start > Math.PI && start <= Math.PI*1.5) || (start + itemAngle > Math.PI && start + itemAngle <= Math.PI*1.5)) {
				double degrees = Math.toDegrees(start);
				
				if (i >= 0 && i < count) {
					items[i].draw(canvas);
				}
				// Uses highlightItem as laid out for selectedIndex in layoutItems, and only when
				// there is more than one item.
				if (i == selectedIndex && highlightSelected && count > 1) {
					highlightItem.setColor(0x30ffffff);
					highlightItem.draw(canvas);
				}
				
				// Rotating by the start angle puts the line along the x axis on the item's start
				// edge. Items are drawn before this rotation.
				canvas.rotate((float) degrees);
				linePaint.setColor(lineColor);
				linePaint.setStrokeWidth(DeviceInfo.dp(1));
				linePaint.setAntiAlias(true);
				canvas.drawLine(
					(float) innerRadius, 
					0, 
					(float) (radius - labelInset), 
					0, 
					linePaint
				);
				// In outline mode the outline is drawn after the loop, so it lies over all the
				// dividing lines.
				if (selectedIndex >= 0 && count > 1 && !highlightSelected) {
					if (i == selectedIndex) {
						drawHighlight = true;
					}
				}
				canvas.rotate((float) -degrees);
			}
		}

		if (drawHighlight && selectedIndex >= 0 && count > 1 && !highlightSelected) {
			// Reached only when the selected item was visible in this pass, outline mode is on and
			// there are at least two items.
			ItemOutline selectedOutline = items[selectedIndex].getOutline();
			
			selectionPath.rewind();
			selectedOutline.fillPath(selectionPath, ItemOutline.SEGMENT);
			
			// Computed once: 1 dp below OS version 18, 2 dp otherwise.
			if (strokeWidth == -1) {
				if (DeviceInfo.sdkLevel() < Build.VERSION_CODES.JELLY_BEAN_MR2) {
					strokeWidth = DeviceInfo.dp(1);
				} else {
					strokeWidth = DeviceInfo.dp(2);
				}
			}
			linePaint.setColor(0xffff0000);
			linePaint.setStrokeWidth(strokeWidth);
			linePaint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(selectionPath, linePaint);
		}
        
		canvas.setMatrix(savedMatrix);
		// Each active frame schedules run, which steps the scroller and invalidates again until
		// the scroller stops.
		if (scroller.isActive())
			scheduleFrame();
	}
	
	/** Layout the items to draw. */
	public void layoutItems () {
		if (singleItem) {
			layoutSingleItem();
			return;
		}
		if (mode == MODE_TWO || mode == MODE_THREE) {
			// Layout the inner and outer radius.
			labelInset = radius * 0.02237522602081299;
			
			// Space the items
			for (int i = 0; i < items.length; i++) {
				double start  = (itemAngle * i) + (rotation + Math.PI);
				
				double outerRadius = radius - labelInset;
				
				// Every item is laid out whether or not it is visible.
				items[i].layoutArc(
					start, 
					start + itemAngle, 
					innerRadius, 
					outerRadius
				);
				
				// setSelectedIndex does not lay out the highlight, so a new selection is placed at
				// the next layout.
				if (i == selectedIndex) {
					highlightItem.size = 64;
					highlightItem.layoutArc(
						start, 
						start + itemAngle, 
						innerRadius, 
						outerRadius
					);
				}
			}
		} else {
			throw new RuntimeException("type of wheel not set");
		}
	}

	/**
	 * Ignores rotation and sits 5 dp inside radius.
	 */
	public void layoutSingleItem() {
		if (mode == MODE_TWO) {
			items[0].layoutArc(
				Math.PI, 
				Math.PI * 1.5, 
				innerRadius, 
				radius - DeviceInfo.dp(5)
			);
		} else {
			throw new RuntimeException("type of wheel not set");
		}
	}
	
	/** Handles scheduling of the next frame if not already executed. */  
	public void scheduleFrame() {
		if (!frameScheduled) {
			// 1000 / 60.0 is 16.67, which rounds to 17 ms.
			int millis = (int) Math.round(1000/60.0); 	// convert to 60 Frames / Second
			// Removing any pending run first keeps at most one posted. frameScheduled is cleared
			// in run, so calls made until then are ignored.
			unscheduleSelf(this);
			scheduleSelf(this, millis);
			frameScheduled = true;
		}
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
	
	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	/** Returns the angle of the point in radians, from 0 to 2 PI. */
	public double angleOf(double x, double y) {
		// At the origin mag is 0 and the result is NaN. For example, (1, 1) gives PI/4 and (-1,
		// -1) gives 5 PI/4.
		double mag = Math.sqrt(x*x + y*y);
		double angle;
		if (x >= 0 && y >= 0) {
			// 0 <= B <= PI/2
			angle = Math.asin(y / mag);
		} else if (x <= 0 && y >= 0) {
			// PI/2 <= B <= PI
			angle = Math.acos(y / mag) + Math.PI/2;
		} else if (x <= 0 && y <= 0) {
			// PI <= B <= PI*3/2
			angle = Math.acos(-x / mag) + Math.PI;
		} else {
			// Reached only when x or y is NaN, because every other point matches one of the
			// quadrants.
			if (!(x >= 0) || !(y <= 0)) {
				throw new RuntimeException(
					"unhandled case for " + x + ", " + y);
			}
			// PI * 3 / 2 <= B <= PI * 2
			angle = 2 * Math.PI - Math.acos(x / mag);
		}
		return angle;
	}

	public double angleOfVector(Vec2 point) {
		return angleOf(point.x, point.y);
	}
	
	/** Setting the state for a pressed item. */
	public boolean setItemState(int index, boolean pressed) {
		// Returns false and changes nothing when items is null or the index is out of range,
		// including -1.
		if (items != null && index >= 0 && index < items.length) {
			int focusedPressed[] = new int[] { 
				android.R.attr.state_focused, 
				android.R.attr.state_pressed, 
				android.R.attr.state_enabled
			};
			int focused[] = new int[] { 
				android.R.attr.state_focused, 
				android.R.attr.state_enabled
			};
			
			if (pressed) {
				items[index].setState(focusedPressed);
			} else {
				// A released item still reports focused and enabled.
				items[index].setState(focused);
			}
			return true;
		} else {
			return false;
		}
	}

	/** Sets a pressed item, or clears an existing press graphic with a separate
	 *  call if needed.
	 */
	public void pressItem(int index, boolean pressed) {
		// A repeated press of the same index is ignored. Otherwise any current press is cleared
		// first, so at most one item is pressed.
		if (pressedIndex != index || !pressed) {
			setItemState(pressedIndex, false);
			pressedIndex = -1;
			if (pressed && setItemState(index, true)) {
				pressedIndex = index;
			}
		}
	}
	
	/** Handles a touch event; returns false for a touch that starts outside
	 *  the wheel.
	 */
	public boolean onTouch(MotionEvent event) {
		// Relative to the bottom right corner, points inside the bounds have x and y at or below
		// 0, which gives angles from PI to 1.5 PI.
		touchVector.set(event.getX(), event.getY());
		touchVector.x -= getBounds().right;
		touchVector.y -= getBounds().bottom;
		
		if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			dragging = false;
			pressItem(pressedIndex, false);
			scroller.release();
			scheduleFrame();
		} else {
			double touchMag = touchVector.length();
			if (dragThreshold < 0) {
				// Computed once and shared by all instances as 0.2 times the screen density.
				dragThreshold = DeviceInfo.screenDensity() * 0.2;
			}
			if (!dragging) {
				Log.d("WheelDrawable", "mag = " + touchMag + " end = " + radius);
				// A touch that does not start within the ring from innerRadius to radius is not
				// consumed. Once dragging, later points outside the ring still count.
				if (touchMag < innerRadius || touchMag > radius) {
					scroller.release();
					return false;
				}
				
				dragging = true;
				startVector.set(touchVector);
			}

			previousAngle = angle;
			angle = angleOfVector(touchVector);
			deltaVector.setDifference(touchVector, startVector);
			
			if (!animated) {
				scroller.setPosition(0);
			} else {
				scroller.track(event.getEventTime() / 1000.0, angle);
			}
			
			// Index of the item under the touch.
			int index = (int) ((angle - scroller.getPosition() - Math.PI) / itemAngle);
			
			// Press the item under the finger on touch down.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				pressItem(index, true);
			}
			// When the event moves a sufficient distance cancel this click.
			// Doesn't do anything unless there has been something pressed.
			if (startVector.distanceSquared(touchVector) > dragThreshold * dragThreshold) {
				pressItem(pressedIndex, false);
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				dragging = false;
				scroller.release();
				if (deltaVector.length() < dragThreshold) {
					scroller.setPosition(scroller.getPosition());
				}
				// Select only if an item is still pressed.
				if (!scroller.isSettled() && pressedIndex >= 0) {
					if (listener != null){
						setSelectedIndex(pressedIndex);
					}
				}
				pressItem(pressedIndex, false);
			}
			scheduleFrame();
		}
		return true;
	}

	/** Sets the selected index, -1 for none, and notifies the listener.
	 *  
     * @param index The index to select.
	 */
	public void setSelectedIndex (int index) {
	    // Any negative index becomes -1. The listener is told even when the index is unchanged.
	    selectedIndex = (index < 0 ? -1 : index);
	    if (listener != null) {
	    	listener.onItemSelected(this, selectedIndex);
	    }
	}
	
	/** Immediately stops any animation. */
	public void stopAnimation() {
		scroller.halt();
	}
	
	/** Saves the rotation so that it can be applied */
	public void saveRotation() {
		this.rotation = scroller.getPosition();
	}

	@Override
	public void onBoundsChange(Rect bounds) {
		// The wheel radius equals the bounds width.
		this.radius = bounds.width();
		if (cornerDrawable != null) {
            cornerDrawable.setBounds(bounds);
        }	
		layoutItems();
	}
	
	/** Called to execute a frame of animation. */
	@Override
	public void run() {
		// Cleared first so the draw caused by invalidateSelf can schedule the next frame.
		frameScheduled = false;
		scroller.step();
		rotation = scroller.getPosition();
		layoutItems();
		invalidateSelf();
	}

}
