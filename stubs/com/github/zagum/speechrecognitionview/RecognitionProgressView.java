// Stand-in for the speech view library's RecognitionProgressView: bars that follow the recognizer's sound level.
package com.github.zagum.speechrecognitionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Listens to a SpeechRecognizer, hands each of its events on to the listener set with
 * setRecognitionListener, and while playing draws one bar per colour whose height follows the
 * last RMS level (in dB, about -2 to 10) between the idle amplitude and the bar's maximum height.
 */
public class RecognitionProgressView extends View implements RecognitionListener {
    private RecognitionListener listener;
    private int[] colors = {0xFF888888};
    private int[] barMaxHeightsDp = {20};
    private int circleRadiusDp = 4;
    private int spacingDp = 5;
    private int idleAmplitudeDp = 4;
    private int rotationRadiusDp = 10;
    private float level;
    private boolean playing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();

    public RecognitionProgressView(Context context) {
        super(context);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpeechRecognizer(SpeechRecognizer recognizer) {
        recognizer.setRecognitionListener(this);
    }

    public void setRecognitionListener(RecognitionListener listener) {
        this.listener = listener;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setBarMaxHeightsInDp(int[] heights) {
        this.barMaxHeightsDp = heights;
    }

    public void setCircleRadiusInDp(int radius) {
        this.circleRadiusDp = radius;
    }

    public void setSpacingInDp(int spacing) {
        this.spacingDp = spacing;
    }

    public void setIdleStateAmplitudeInDp(int amplitude) {
        this.idleAmplitudeDp = amplitude;
    }

    public void setRotationRadiusInDp(int radius) {
        // Only stored. onDraw never reads rotationRadiusDp, whereas the library rotates the dots
        // on this radius after speech ends.
        this.rotationRadiusDp = radius;
    }

    public void play() {
        // Only sets a flag and redraws. The library's play also starts animating the bars, while
        // in this stub they change only when onRmsChanged moves the level.
        playing = true;
        invalidate();
    }

    public void stop() {
        playing = false;
        level = 0;
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = colors.length;
        float radius = dp(circleRadiusDp);
        float width = count * 2 * radius + (count - 1) * dp(spacingDp);
        float left = (getWidth() - width) / 2;
        for (int i = 0; i < count; i++) {
            float max = dp(barMaxHeightsDp[i % barMaxHeightsDp.length]);
            float idle = dp(idleAmplitudeDp);
            float height = 2 * radius + (playing ? idle + (max - idle) * level : 0);
            float x = left + i * (2 * radius + dp(spacingDp));
            bar.set(x, (getHeight() - height) / 2, x + 2 * radius, (getHeight() + height) / 2);
            paint.setColor(colors[i]);
            canvas.drawRoundRect(bar, radius, radius, paint);
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        level = Math.max(0f, Math.min(1f, (rmsdB + 2f) / 12f));
        invalidate();
        if (listener != null) listener.onRmsChanged(rmsdB);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        if (listener != null) listener.onReadyForSpeech(params);
    }

    @Override
    public void onBeginningOfSpeech() {
        if (listener != null) listener.onBeginningOfSpeech();
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        if (listener != null) listener.onBufferReceived(buffer);
    }

    @Override
    public void onEndOfSpeech() {
        if (listener != null) listener.onEndOfSpeech();
    }

    @Override
    public void onError(int error) {
        if (listener != null) listener.onError(error);
    }

    @Override
    public void onResults(Bundle results) {
        if (listener != null) listener.onResults(results);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        if (listener != null) listener.onPartialResults(partialResults);
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        if (listener != null) listener.onEvent(eventType, params);
    }
}
