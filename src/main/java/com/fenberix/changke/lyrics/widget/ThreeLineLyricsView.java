package com.fenberix.changke.lyrics.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenberix.changke.lyrics.Lyrics;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lyrics on three rows: the line before, the line being sung and the line after. The sung line is
 * coloured word by word as the play time passes. The time comes from the player (setCurrentTime,
 * updateProgress, seekTo all set it) and runs on by itself between updates until pause().
 * Lyrics are downloaded from the url given to loadLyrics / setLrcUrl.
 */
public class ThreeLineLyricsView extends View {

    private static final OkHttpClient client = new OkHttpClient();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TreeMap<Integer, Lyrics.Line> lyricLines;
    private String lrcUrl;
    private int baseTime;
    private long baseUptime;
    private boolean running;
    private LyricsSeekListener lyricsSeekListener;
    private SavingLyricsListener savingLyricsListener;

    public ThreeLineLyricsView(Context context) {
        this(context, null);
    }

    public ThreeLineLyricsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(size);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        highlightPaint.setTextSize(size);
        highlightPaint.setColor(Color.rgb(0xff, 0x30, 0x00));
    }

    /** Only cleared by its callers; kept for whoever listens to seeks made on the lyrics. */
    public void setLyricsSeekListener(LyricsSeekListener listener) {
        this.lyricsSeekListener = listener;
    }

    /** Only cleared by its callers; kept for whoever listens to the lyrics being loaded. */
    public void setLyricsListener(SavingLyricsListener listener) {
        this.savingLyricsListener = listener;
    }

    public void setLrcUrl(String url) {
        loadLyrics(url);
    }

    public void loadLyrics(final String url) {
        lrcUrl = url;
        lyricLines = null;
        baseTime = 0;
        baseUptime = SystemClock.uptimeMillis();
        invalidate();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final TreeMap<Integer, Lyrics.Line> lines = Lyrics.parse(response.body().string());
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(lrcUrl)) {
                            lyricLines = lines;
                            invalidate();
                        }
                    }
                });
            }
        });
    }

    public void setCurrentTime(int timeMs) {
        seekTo(timeMs);
    }

    public void updateProgress(int timeMs) {
        seekTo(timeMs);
    }

    public void seekTo(int timeMs) {
        baseTime = timeMs;
        baseUptime = SystemClock.uptimeMillis();
        running = true;
        invalidate();
    }

    public void pause() {
        baseTime = currentTime();
        running = false;
        invalidate();
    }

    private int currentTime() {
        return running ? baseTime + (int) (SystemClock.uptimeMillis() - baseUptime) : baseTime;
    }

    private float rowHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * 1.6f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lyricLines == null || lyricLines.isEmpty()) {
            return;
        }
        int time = currentTime();
        int current = -1;
        for (Map.Entry<Integer, Lyrics.Line> entry : lyricLines.entrySet()) {
            if (entry.getValue().getStartTime() <= time) {
                current = entry.getKey();
            }
        }
        float row = getHeight() / 3f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = row / 2f - (fm.ascent + fm.descent) / 2f;
        textPaint.setAlpha(128);
        drawLine(canvas, lyricLines.get(current - 1), baseline);
        drawLine(canvas, lyricLines.get(current + 1), 2 * row + baseline);
        textPaint.setAlpha(255);
        Lyrics.Line line = lyricLines.get(current);
        if (line != null) {
            float x = drawLine(canvas, line, row + baseline);
            canvas.save();
            canvas.clipRect(x, row, x + highlightWidth(line, time - line.getStartTime()), 2 * row);
            canvas.drawText(line.getText(), x, row + baseline, highlightPaint);
            canvas.restore();
        }
        if (running) {
            postInvalidateDelayed(50);
        }
    }

    /** Draws a line centred (or from the left edge when too wide) and returns its x. */
    private float drawLine(Canvas canvas, Lyrics.Line line, float y) {
        if (line == null) {
            return 0;
        }
        float x = Math.max(0, (getWidth() - textPaint.measureText(line.getText())) / 2f);
        canvas.drawText(line.getText(), x, y, textPaint);
        return x;
    }

    /** Width of the words sung after elapsed ms into the line, the current word in part. */
    private float highlightWidth(Lyrics.Line line, int elapsed) {
        List<String> words = line.getWords();
        int[] durations = line.getDurations();
        float width = 0;
        for (int i = 0; i < words.size() && elapsed > 0; i++) {
            float wordWidth = textPaint.measureText(words.get(i));
            width += elapsed >= durations[i] ? wordWidth : wordWidth * elapsed / durations[i];
            elapsed -= durations[i];
        }
        return width;
    }

    public interface LyricsSeekListener {
    }

    public interface SavingLyricsListener {
    }
}
