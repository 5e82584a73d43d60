/*
 * Plays an animated GIF from a raw resource with android.graphics.Movie. onMeasure sizes the view
 * to the movie scaled by a density factor, onLayout centers it, and onDraw picks the frame from
 * elapsed uptime modulo the movie's duration. While playing and visible, each draw calls
 * invalidate so drawing repeats as an animation loop. Pausing freezes movieTime, and resuming
 * rebases movieStartTime so playback continues from that frame; the visibility callbacks stop or
 * restart the loop.
 */
package archer.client.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import com.brinelor.gamefun.choibaionline.R;

public class GifMovieView extends View {
    private Movie movie;
    private int movieResourceId;
    /**
     * Uptime at which frame 0 was shown; 0 means playback has not started yet.
     */
    private long movieStartTime;
    private int movieTime = 0;
	private volatile boolean paused = false;
	private int scaledWidth;
	private int scaledHeight;
	private float scale, offsetX, offsetY;
	private boolean visible;
	
    public GifMovieView(Context context) {
        this(context, null);
    }

    public GifMovieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifMovieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        visible = true;
    	TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GifMoviewView, defStyle, R.style.Widget_GifMoviewView);
        // -1 means no gif attribute was given, so no movie is decoded and the view measures to its
        // suggested minimum.
        movieResourceId = a.getResourceId(R.styleable.GifMoviewView_gif, -1);
        paused = a.getBoolean(R.styleable.GifMoviewView_paused, false);
        a.recycle();
        
        if (movieResourceId != -1)
        	movie = decodeMovie(movieResourceId);
    }

    public void setMovieResource(int movieResourceId) {
        this.movieResourceId = movieResourceId;
        movie = decodeMovie(movieResourceId);
        // The measured size depends on the movie's dimensions, so a new layout pass is needed.
        requestLayout();
    }

    private Movie decodeMovie(int resId) {
        InputStream is = getResources().openRawResource(resId);
        try {
            return Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        requestLayout();
    }

    /**
     * Only visible while paused; when playing, onDraw recomputes movieTime from the clock on every
     * draw.
     */
    public void setMovieTime(int time) {
        movieTime = time;
        invalidate();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused)
            movieStartTime = android.os.SystemClock.uptimeMillis() - movieTime;
        invalidate();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieHeight = movie.height();
            int movieWidth = movie.width();

            int measureModeWidth = MeasureSpec.getMode(widthMeasureSpec);
            int maximumWidth = 0;
            if (measureModeWidth != MeasureSpec.UNSPECIFIED)
                maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
 
            int measureModeHeight = MeasureSpec.getMode(heightMeasureSpec);
            int maximumHeight = 0;
            if (measureModeHeight != MeasureSpec.UNSPECIFIED)
                maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
       		
            scale = 0.3f;
	        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
	        // High density uses 0.4 and every other density 0.3; a 200x100 GIF measures 80x40 on a
	        // high-density screen.
	        switch (dm.densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                	scale = 0.3f;
                	break;
                case DisplayMetrics.DENSITY_MEDIUM:
                	scale = 0.3f;
                	break;
                case DisplayMetrics.DENSITY_HIGH:
		           	scale = 0.4f;
		        	break;
		        default:
		           	scale = 0.3f;
		        	break;
	        }
        	scaledWidth = (int) (movieWidth * scale);
	        scaledHeight = (int) (movieHeight * scale);
 
            setMeasuredDimension(scaledWidth, scaledHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @Override 
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
	    super.onLayout(changed, l, t, r, b);
	    // Centers the scaled movie: a view 100 wide with scaledWidth 80 gives offsetX 10.
	    offsetX = (getWidth() - this.scaledWidth) / 2.0f;
	    offsetY = (getHeight() - this.scaledHeight) / 2.0f;
	    
	    visible = getVisibility() == VISIBLE;
    }
    
    @Override protected void onDraw(Canvas canvas) {
        if (movie != null) {
            if (!paused) {
                long now = android.os.SystemClock.uptimeMillis();
                if (movieStartTime == 0)
                    movieStartTime = now;
                int duration = movie.duration();
                // A zero duration would make the modulo below throw ArithmeticException, so a
                // one-second loop is assumed.
                if (duration == 0)
                    duration = 1000;
                // For example, start 1,000, now 3,500 and duration 2,000 give frame 500.
                movieTime = (int) ((now - movieStartTime) % duration);
                drawMovie(canvas);
                // Redraws are requested only while visible, so a hidden view stops looping until a
                // visibility callback calls invalidate again.
                if (visible)
                	invalidate();
            } else {
               drawMovie(canvas);
            }
        }
    }

    private void drawMovie(Canvas canvas) {
    	movie.setTime(movieTime);
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.scale(scale, scale);
        // The canvas is already scaled, so offsets are divided by scale to land at the right
        // screen position: offsetX 10 at scale 0.4 becomes 25 movie units, drawn 10 pixels in.
        // restore() keeps the scale from affecting later drawing.
        movie.draw(canvas, offsetX / scale, offsetY / scale);
        canvas.restore();
	}

    @SuppressLint("NewApi")
	@Override 
    protected void onVisibilityChanged(View changedView, int visibility) {
    	super.onVisibilityChanged(changedView, visibility);
    	
    	// Becoming visible restarts the animation loop that onDraw stopped while hidden.
    	this.visible = visibility == VISIBLE;
    	if (visible)
    		invalidate();
    }
    
    @Override 
    protected void onWindowVisibilityChanged(int visibility) {
    	super.onWindowVisibilityChanged(visibility);
    	
    	// Same restart rule, applied when the whole window is shown or hidden.
    	this.visible = visibility == VISIBLE;
    	if (visible)
    		invalidate();
    }
    
}
