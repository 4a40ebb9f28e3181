package com.ixderex.setphoto.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixderex.setphoto.R;

/**
 * The Class ProgressWheel.
 */
public class ProgressWheel extends View {

	/** The view height. */
	private int viewHeight = 0;

	/** The view width. */
	private int viewWidth = 0;

	/** The radius. */
	@SuppressWarnings("unused")
	private int radius = 100;

	/** The pointer size. */
	@SuppressWarnings("unused")
	private int pointerPosition = 80;

	/** The length of the arc drawn while spinning. */
	private int arcLength = 60;

	/** The Bar width. */
	private int barWidth = 20;

	/** The Rim width. */
	private int rimWidth = 20;

	/** The size of Text. */
	private int textSize = 20;

	/** The border width. */
	private float borderWidth = 0.0f;

	/** The padding top. */
	private int paddingTop = 5;

	/** The padding bottom. */
	private int paddingBottom = 5;

	/** The padding left. */
	private int paddingLeft = 5;

	/** The padding right. */
	private int paddingRight = 5;

	/** The Bar color. */
	private int barColor = 0xAA000000;

	/** The color of the border. */
	private int borderColor = 0xAA000000;

	/** The color of the circle (inside it's border). */
	private int circleColor = 0x00000000;

	/** The rim color around the progress bar(default is light grey). */
	private int rimColor = 0xAADDDDDD;

	/** The Text color. */
	private int textColor = 0xFF000000;

	private  Paint barPaint = new Paint();

	private Paint circlePaint = new Paint();

	private Paint rimPaint = new Paint();

	private Paint textPaint = new Paint();

	private Paint borderPaint = new Paint();

	/** The containing rectangle for the circle. */
	private  RectF containerRect = new RectF();

	/** The bounding rectangle for the bar. */
	private  RectF barRect = new RectF();

	/** The bounding rectangle for the outer border. */
	private RectF outerRect = new RectF();

	/** The bounding rectangle for the inner border. */
	private RectF innerRect = new RectF();

	/**
	 * The amount of pixels to move the bar by on each draw
	 * when it is in the "spinning" state.
	 */
	private int spinStep = 2;

	/**
	 * The number of milliseconds to wait inbetween each draw
	 * when it is in the "spinning" state.
	 */
	private int spinDelay = 0;

	/** The current progress in degrees. */
	int progress = 0;

	/** Whether the wheel is spinning. */
	boolean spinning = false;

	/** The text got rendered inside. */
	private String text = "";

	/** The text array got rendered inside (split text when has "\n")*/
	private String[] textLines = new String[0];

	/**
	 * The Constructor.
	 *
	 * @param context the context
	 * @param attrs the attribute set
	 */
	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);

		//Extract the styles and values from the attribute set & store them
		final TypedArray styleable = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
		// Each attribute falls back to the field default when absent. The int casts truncate
		// dimensions to whole pixels.
		barWidth = (int) styleable.getDimension(R.styleable.ProgressWheel_barWidth, barWidth);
		rimWidth = (int) styleable.getDimension(R.styleable.ProgressWheel_rimWidth, rimWidth);
		spinStep = (int) styleable.getDimension(R.styleable.ProgressWheel_spinSpeed,spinStep);
		spinDelay = styleable.getInteger(R.styleable.ProgressWheel_delayMillis, 	spinDelay);
		// Negative delays are clamped to 0, so the spin loop redraws as soon as possible.
		if (spinDelay < 0)
			spinDelay = 0;
		barColor = styleable.getColor(R.styleable.ProgressWheel_barColor, barColor);
		arcLength = (int) styleable.getDimension(R.styleable.ProgressWheel_barLength, arcLength);
		textSize = (int) styleable.getDimension(R.styleable.ProgressWheel_textSize, textSize);
		textColor = styleable.getColor(R.styleable.ProgressWheel_textColor, textColor);
		// Text is replaced only when the attribute is present. Otherwise textLines stays empty and
		// no text is drawn.
		if (styleable.hasValue(R.styleable.ProgressWheel_text)){
			setText(styleable.getString(R.styleable.ProgressWheel_text));
		}
		rimColor = styleable.getColor(R.styleable.ProgressWheel_rimColor,rimColor);
		circleColor = styleable.getColor(R.styleable.ProgressWheel_circleColor, circleColor);
		borderColor = styleable.getColor(R.styleable.ProgressWheel_contourColor, borderColor);
		borderWidth = styleable.getDimension(R.styleable.ProgressWheel_contourSize, borderWidth);

		styleable.recycle();
	}

	/**
	 * Sets the determinate progress mode
	 * @param progress The progress in degrees.
	 */
	public final void setProgress(int progress)
	{
		// Leaving spin mode stops the redraw loop in onDraw. Here progress is a sweep in degrees,
		// from 0 to 360.
		spinning = false;
		this.progress = progress;
		postInvalidate();
	}

	/**
	 * Sets the text in the center of the ProgressWheel
	 * @param text Placed in the center of the ProgressWheel
	 */
	public final void setText(String text)
	{
		this.text = text;
		// An empty string still gives one empty line.
		this.textLines = this.text.split("\n");
	}

	/* (non-Javadoc)
	 * @see android.view.View#getPaddingBottom()
	 */
	@Override
	public int getPaddingBottom() {
		// These return the view's own padding fields, not the XML padding. They start at 5, and
		// onSizeChanged adds the share that centres the square.
		return paddingBottom;
	}

	/* (non-Javadoc)
	 * @see android.view.View#getPaddingLeft()
	 */
	@Override
	public int getPaddingLeft() {
		return paddingLeft;
	}

	/* (non-Javadoc)
	 * @see android.view.View#getPaddingRight()
	 */
	@Override
	public int getPaddingRight() {
		return paddingRight;
	}

	/* (non-Javadoc)
	 * @see android.view.View#getPaddingTop()
	 */
	@Override
	public int getPaddingTop() {
		return paddingTop;
	}

	/* (non-Javadoc)
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//Draw the inner circle
		canvas.drawArc(barRect, 360, 360, false, circlePaint);

		//Draw the rim
		canvas.drawArc(barRect, 360, 360, false, rimPaint);

		//Draw the outer and inner rims
		canvas.drawArc(outerRect, 360, 360, false, borderPaint);
		canvas.drawArc(innerRect, 360, 360, false, borderPaint);

		//Draw the progress or a portion of the progress if we are in spinning
		//mode
		if (spinning) {
			//Draw the spinning bar
			canvas.drawArc(barRect, progress - 90, arcLength, false, barPaint);
		} else {
			//Draw the progress bar - reduce it by 90 if we aren't spinning
			canvas.drawArc(barRect, -90, progress, false, barPaint);
		}

		//Get the height of the text
		float textHeight = textPaint.descent() - textPaint.ascent();
		//Calculate the new y-coordinate the text has to be drawn in in order to be centered after split
		float verticalTextOffset = (textHeight / 2) - textPaint.descent() - (textLines.length - 1) * textHeight / 2;

		//Draw every line at the x-center with the new y-coordinate
		for (String line : textLines) {
			//Horitontal center: text width's half offset
			float horizontalTextOffset = textPaint.measureText(line) / 2;
			// Worked example: with ascent -15 and descent 5, height is 20 and the offset is 10 - 5
			// = 5, so a single line's baseline sits 5 px below the centre. Each further line sits
			// one height lower, and the block is raised by half a height per extra line.
			canvas.drawText(line, getWidth()/2 - horizontalTextOffset, getHeight()/2 + verticalTextOffset, textPaint);
			verticalTextOffset += textHeight;
		}

		//Check if we are in spinning mode, if so add to the progress
		//and set up for another running of the animation
		if (spinning) {
			//Increment the progress
			progress += spinStep;

			//If at the end of the wheel, reset
			if (progress > 360)
				progress = 0;

			//Wherever you are in the drawing process, set it up to do it again in small amount of time (defined in xml)
			postInvalidateDelayed(spinDelay);

		}
	}

	/* (non-Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = getMeasuredWidth();
		int height = getMeasuredHeight();

		// This forces a square content area. For example, 300x200 with padding 5 gives d = 190 and
		// a 200x200 view.
		int d = Math.min(width - getPaddingLeft() - getPaddingRight(), height
				- getPaddingTop() - getPaddingBottom());

		setMeasuredDimension(d + getPaddingLeft() + getPaddingRight(), d
				+ getPaddingTop() + getPaddingBottom());
	}

	/* (non-Javadoc)
	 * @see android.view.View#onSizeChanged(int, int, int, int)
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.viewWidth = w;
		this.viewHeight = h;

		// Extra length on the longer side is split into padding to centre the square. For example,
		// 300x200 gives left = 100, so the left and right padding each grow by 50. The share added
		// for the old size is taken off first, so the padding does not grow on every size change.
		int min = Math.min(this.viewWidth, this.viewHeight);
		int top = this.viewHeight - min;
		int left = this.viewWidth - min;
		int oldMin = Math.min(oldw, oldh);
		int oldTop = oldh - oldMin;
		int oldLeft = oldw - oldMin;

		paddingTop = this.getPaddingTop() - (oldTop / 2) + (top / 2);
		paddingBottom = this.getPaddingBottom() - (oldTop / 2) + (top / 2);
		paddingLeft = this.getPaddingLeft() - (oldLeft / 2) + (left / 2);
		paddingRight = this.getPaddingRight() - (oldLeft / 2) + (left / 2);

		int width = getWidth();
		int height = getHeight();

		containerRect = new RectF(paddingLeft,
						          paddingTop,
						          width - this.paddingRight,
						          height - this.paddingBottom);

		// barRect is inset by barWidth inside the padding. The bar and rim strokes are centred on
		// its outline.
		barRect = new RectF(paddingLeft + barWidth,
				paddingTop + barWidth,
				width - this.paddingRight - barWidth,
				height - this.paddingBottom - barWidth);

		// Inner and outer borders sit half a rim plus half a border from barRect. For example, rim
		// 20 and border 0 put them 10 px inside and outside.
		innerRect = new RectF(barRect.left + (this.rimWidth / 2.0f) + (this.borderWidth / 2.0f),
				barRect.top + (this.rimWidth / 2.0f) + (this.borderWidth / 2.0f),
				barRect.right - (this.rimWidth / 2.0f) - (this.borderWidth / 2.0f),
				barRect.bottom - (this.rimWidth / 2.0f) - (this.borderWidth / 2.0f));

		outerRect = new RectF(barRect.left - (this.rimWidth / 2.0f) - (this.borderWidth / 2.0f),
				barRect.top - (this.rimWidth / 2.0f) - (this.borderWidth / 2.0f),
				barRect.right + (this.rimWidth / 2.0f) + (this.borderWidth / 2.0f),
				barRect.bottom + (this.rimWidth / 2.0f) + (this.borderWidth / 2.0f));

		radius = (width - this.paddingRight - barWidth) / 2;
		pointerPosition = radius - barWidth + 1;

		// Paints are configured here, not in the constructor, so colours and widths apply only
		// after the first size change.
		barPaint.setColor(barColor);
		barPaint.setAntiAlias(true);
		barPaint.setStyle(Style.STROKE);
		barPaint.setStrokeWidth(barWidth);

		rimPaint.setColor(rimColor);
		rimPaint.setAntiAlias(true);
		rimPaint.setStyle(Style.STROKE);
		rimPaint.setStrokeWidth(rimWidth);

		circlePaint.setColor(circleColor);
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Style.FILL);

		textPaint.setColor(textColor);
		textPaint.setStyle(Style.FILL);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);

		borderPaint.setColor(borderColor);
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);

		this.invalidate();
	}
}
