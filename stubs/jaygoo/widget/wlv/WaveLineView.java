// Stand-in for the wave line drawing library (not served): a sine line that moves while the
// animation runs.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WaveLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private float phase;

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF3F51B5);
        paint.setStrokeWidth(4);
    }

    public void startAnim() {
        running = true;
        invalidate();
    }

    public void stopAnim() {
        running = false;
    }

    public void onResume() {
        if (running) invalidate();
    }

    public void onPause() {
        stopAnim();
    }

    public void release() {
        stopAnim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        for (int x = 4; x < getWidth(); x += 4) {
            canvas.drawLine(x - 4, middle + (float) Math.sin((x - 4) / 24f + phase) * middle * 0.8f,
                    x, middle + (float) Math.sin(x / 24f + phase) * middle * 0.8f, paint);
        }
        if (running) {
            phase += 0.3f;
            postInvalidateOnAnimation();
        }
    }
}
