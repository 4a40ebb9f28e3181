package com.ixderex.setphoto;

/**
 * ProgressWheel的属性, 顺序即ProgressWheel读取的下标
 */
public final class ProgressWheelStyleable {
	public static final int[] PROGRESS_WHEEL = { R.attr.text, R.attr.textColor, R.attr.textSize, R.attr.barColor,
			R.attr.rimColor, R.attr.rimWidth, R.attr.spinSpeed, R.attr.delayMillis, R.attr.circleColor,
			R.attr.radius, R.attr.barWidth, R.attr.barLength, R.attr.contourColor, R.attr.contourSize };
}
