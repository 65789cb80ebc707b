package fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pad that draws finger strokes on a white bitmap, which Signature saves as a PNG.
 */
public class SignatureView extends View {
    Bitmap bitmap;
    Canvas canvas;
    Path path=new Path();
    Paint paint=new Paint();
    /** True once the pad holds a stroke or a stored signature; Clear sets it back to false. */
    boolean signed;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6f);
    }

    /**
     * Makes a white bitmap of the view's size (at least 1x1), keeping what was drawn before at
     * the top left.
     */
    private void makeBitmap(int w, int h) {
        Bitmap old=bitmap;
        bitmap=Bitmap.createBitmap(Math.max(w,1), Math.max(h,1), Bitmap.Config.ARGB_8888);
        canvas=new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if(old!=null)
            canvas.drawBitmap(old, 0, 0, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        makeBitmap(w, h);
    }

    @Override
    protected void onDraw(Canvas c) {
        if(bitmap!=null)
            c.drawBitmap(bitmap, 0, 0, null);
        c.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(bitmap==null)
            makeBitmap(getWidth(), getHeight());
        float x=event.getX();
        float y=event.getY();
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                // The finished stroke goes onto the bitmap.
                canvas.drawPath(path, paint);
                path.reset();
                signed=true;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    /** Starts the pad from a stored signature. */
    public void setBitmap(Bitmap stored) {
        bitmap=stored.copy(Bitmap.Config.ARGB_8888, true);
        canvas=new Canvas(bitmap);
        if(getWidth()>0 && getHeight()>0)
            makeBitmap(getWidth(), getHeight());
        signed=true;
        invalidate();
    }

    public void clear() {
        bitmap=null;
        makeBitmap(getWidth(), getHeight());
        path.reset();
        signed=false;
        invalidate();
    }

    public boolean isSigned() {
        return signed;
    }

    public Bitmap getBitmap() {
        if(bitmap==null)
            makeBitmap(getWidth(), getHeight());
        return bitmap;
    }
}
