/*
 * Draws karaoke-style lyrics on two rows. The line being sung is drawn in plain text, then drawn
 * again with highlightPaint inside a clip rectangle whose width follows singing progress, while
 * the next line waits on the other row. Lines alternate rows by index parity: even indices use the
 * top row and odd indices the bottom row, so the upcoming line always lands in the row not in use.
 * draw reads everything from fields (lyricLines, currentIndex, currentWordIndex, wordProgress),
 * and until loaded is true it shows a fixed placeholder string half highlighted instead.
 */
package com.fenberix.changke.lyrics.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenberix.changke.lyrics.Lyrics;

import java.util.List;
import java.util.TreeMap;

public class TwoLineLyricsView extends View {

    /**
     * While false, draw ignores lyricLines and paints the placeholder. Once true, lyricLines must
     * be non-null and keyed 0, 1, 2 and so on, because lines are fetched with get(index) and the
     * bounds are checked against size().
     */
    private boolean loaded = false;
    /**
     * 字体大小
     */
    private int textSize = 35;
    /**
     * textSize and lineOffset are recomputed from these base values at the start of every draw, so
     * writing them directly has no lasting effect. With 35 and 20, the two rows have baselines at
     * 55 and 110.
     */
    private int baseTextSize = 35;
    /**
     * 行距
     */
    private int lineOffset = 20;
    private int baseLineOffset = 20;
    /**
     * 歌词列表
     */
    private TreeMap<Integer, Lyrics.Line> lyricLines;
    /**
     * 当前的歌词行索引
     */
    private int currentIndex = -1;
    /**
     * 时间转换的x坐标
     */
    private float lineOffsetX;
    /**
     * 当前的歌词单词索引
     */
    private int currentWordIndex = -1;
    /**
     * 单词当前索引播放进度
     */
    private int wordProgress = 0;
    /**
     * 歌词颜色渐变宽度
     */
    private float highlightWidth = 0;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 普通文本显示画笔
     */
    private Paint textPaint;
    /**
     * 歌词高亮画笔
     */
    private Paint highlightPaint;
    /**
     * 阴影画笔
     */
    private Paint shadowPaint;

    public TwoLineLyricsView(Context context) {
        super(context);
        initPaints(context);
    }

    public TwoLineLyricsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public TwoLineLyricsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    /**
     * Every constructor goes through here, so all three paints exist before the first draw. Text
     * sizes are left unset because draw applies them on each frame.
     */
    private void initPaints(Context c) {
        context = c;

        textPaint = new Paint();
        textPaint.setColor(Color.rgb(255, 255, 255));
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);

        highlightPaint = new Paint();
        highlightPaint.setDither(true);
        highlightPaint.setAntiAlias(true);

        shadowPaint = new Paint();
        shadowPaint.setAlpha(180);
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setDither(true);
        shadowPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The factor 100 / 100f is 1, so textSize equals baseTextSize. lineOffset shrinks by
        // however much textSize exceeds the base, which with the defaults gives 35 and 20 - 0 =
        // 20.
        textSize = (int) (100 / 100f * baseTextSize);
        lineOffset = baseLineOffset - (textSize - baseTextSize);
        textPaint.setTextSize(textSize);
        highlightPaint.setTextSize(textSize);
        shadowPaint.setTextSize(textSize);
        if (!loaded) {
            float fontWidth = textPaint.measureText("乐乐音乐，传播好的音乐");
            Paint.FontMetrics metrics = highlightPaint.getFontMetrics();
            // 获得文字高度 + 2个像素
            int lineHeight = ((int) Math.ceil(metrics.descent - metrics.top)) + 2;
            String s = "乐乐音乐，传播好的音乐";
            // Placeholder: the string is centred horizontally with its baseline at (height +
            // lineHeight) / 2, drawn plain first and then clipped and drawn again with
            // highlightPaint.
            drawLyricLine(canvas, s, (getWidth() - fontWidth) / 2, (getHeight() + lineHeight) / 2);
            canvas.drawText(s, (getWidth() - fontWidth) / 2, (getHeight() + lineHeight) / 2, textPaint);
            // The clip covers the left half of the text plus 5 px, so only that part takes the
            // highlight colour. For example, width 500 and fontWidth 300 give a clip from x 100 to
            // 255.
            canvas.clipRect((getWidth() - fontWidth)/2, (getHeight() + lineHeight)/2 - lineHeight, (getWidth() - fontWidth)/2 + fontWidth/2 + 5, (getHeight() + lineHeight)/2 + lineHeight);
            drawLyricLine(canvas, s, (getWidth() - fontWidth) / 2, (getHeight() + lineHeight) / 2);
            canvas.drawText(s, (getWidth() - fontWidth) / 2, (lineHeight + getHeight()) / 2, highlightPaint);
        } else {
            if(currentIndex == -1) {
                // 绘制第一句歌词（普通文字）
                String line1 = lyricLines.get(0).getText();
                drawLyricLine(canvas, line1, 10, lineOffset + textSize);
                canvas.drawText(line1, 10, lineOffset + textSize, textPaint);
                // 绘制下一句歌词(普通文字)
                if(currentIndex + 2 < lyricLines.size()) {
                    String line2 = lyricLines.get(currentIndex + 2).getText();
                    float fontWidth = textPaint.measureText(line2);
                    float offsetX = getWidth() - fontWidth - 10;
                    // Right-aligns with a 10 px margin, but a line wider than the view is never
                    // allowed to start left of x 10.
                    offsetX = offsetX > 10 ? offsetX : 10;
                    drawLyricLine(canvas, line2, offsetX, (lineOffset + textSize) * 2);
                    canvas.drawText(line2, offsetX, (lineOffset + textSize) * 2, textPaint);
                }
            } else if(currentIndex % 2 == 0) {
                // 如果上句播放在上面，下句就要显示在下面
                if(currentIndex + 1 < lyricLines.size()) {
                    String line1 = lyricLines.get(currentIndex + 1).getText();
                    float fontWidth = textPaint.measureText(line1);
                    float offsetX = getWidth() - fontWidth - 10;
                    offsetX = offsetX > 10 ? offsetX : 10;
                    drawLyricLine(canvas, line1, offsetX, (lineOffset + textSize) * 2);
                    canvas.drawText(line1, offsetX, (lineOffset + textSize) * 2, textPaint);
                }
                // 绘制文字颜色
                float offsetX = 10;
                // Even index: the current line takes the top row, which is why the following line
                // was placed on the bottom row above.
                Lyrics.Line line = lyricLines.get(currentIndex);
                String text = line.getText();
                float fontWidth = textPaint.measureText(text);

                if (currentWordIndex != -1) {
                    List<String> textWords = line.getWords();
                    int[] durations = line.getDurations();

                    // 拼接当前单词之前的文字
                    String prePart = "";
                    for (int i = 0; i < currentWordIndex; i++) {
                        prePart += textWords.get(i);
                    }
                    // 当前单词
                    String word = textWords.get(currentWordIndex).trim();

                    float preFontWidth = textPaint.measureText(prePart);
                    float offsetWidth = textPaint.measureText(word);

                    // The highlight covers the width of all earlier words plus the elapsed share
                    // of the current word. The division is done in float because offsetWidth is a
                    // float. Example: earlier words 120 px, current word 40 px, duration 400,
                    // progress 100 gives 120 + 40 / 400 * 100 = 130.
                    highlightWidth = preFontWidth + offsetWidth
                            / durations[currentWordIndex] * wordProgress;
                } else {
                    // With no current word, the whole line counts as sung.
                    highlightWidth = fontWidth;
                }

                // 绘制文字
                canvas.save();

                // Only a line wider than the view scrolls. Example with width 400 and fontWidth
                // 900: a highlight of 150 keeps x at 10. A highlight of 500 leaves 400 unsung, so
                // x = 200 - 500 = -300 and the highlight edge sits at the centre. A highlight of
                // 800 leaves 100, so x = 400 - 900 - 10 = -510 and the text ends 10 px from the
                // right edge.
                if (fontWidth > getWidth()) {
                    // 字体长度超出屏幕
                    if (highlightWidth >= getWidth() / 2) {
                        // 如果当前位置大于中轴位置则开始移动
                        if (fontWidth - highlightWidth >= getWidth() / 2) {
                            // 如果剩下的长度大于半个屏幕的长度,则以中轴为基准
                            lineOffsetX = getWidth() / 2 - highlightWidth;
                        } else {
                            // 从右向左，剩下半个屏幕, 文字右侧和 view 右侧保持 10 个像素的距离
                            lineOffsetX = getWidth() - fontWidth - 10;
                        }

                    } else {
                        lineOffsetX = 10;
                    }
                    // lineOffsetX is written only here, for lines that overflow the view.
                    offsetX = lineOffsetX;
                }

                drawLyricLine(canvas, text, offsetX, lineOffset + textSize);
                canvas.drawText(text, offsetX, lineOffset + textSize, textPaint);

                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                // 获得文字高度 + 2 个像素
                int lineHeight = ((int) Math.ceil(metrics.descent - metrics.top)) + 2;
                // The clip runs from the top of the row to lineHeight below the baseline and is
                // exactly highlightWidth wide, so the next drawText repaints only the sung part
                // over the plain text. save and restore keep this clip from affecting later
                // drawing.
                canvas.clipRect(offsetX, lineOffset, offsetX + highlightWidth, textSize
                        + lineHeight + lineOffset);
                drawLyricLine(canvas, text, offsetX, lineOffset + textSize);
                canvas.drawText(text, offsetX, lineOffset + textSize, highlightPaint);
                canvas.restore();
            } else {
                // 绘制下一句歌词(普通文字)
                if(currentIndex + 1 != lyricLines.size()) {
                    // Odd index: the current line moves to the bottom row, and the next line, if
                    // there is one, is shown on the top row from x 10.
                    String line1 = lyricLines.get(currentIndex + 1).getText();
                    int offsetX = 10;
                    drawLyricLine(canvas, line1, offsetX, lineOffset + textSize);
                    canvas.drawText(line1, offsetX, lineOffset + textSize, textPaint);
                }

                // 绘制文字颜色
                float offsetX = 10;
                Lyrics.Line line = lyricLines.get(currentIndex);
                String text = line.getText();
                float fontWidth = textPaint.measureText(text);

                if (currentWordIndex != -1) {
                    List<String> textWords = line.getWords();
                    int[] durations = line.getDurations();

                    // 拼接当前单词之前的文字
                    String prePart = "";
                    for (int i = 0; i < currentWordIndex; i++) {
                        prePart += textWords.get(i);
                    }
                    // 当前单词
                    String word = textWords.get(currentWordIndex).trim();

                    float preFontWidth = textPaint.measureText(prePart);
                    float offsetWidth = textPaint.measureText(word);

                    highlightWidth = preFontWidth + offsetWidth
                            / durations[currentWordIndex] * wordProgress;
                } else {
                    highlightWidth = fontWidth;
                }

                // 绘制文字
                canvas.save();

                if (fontWidth > getWidth()) {
                    // 字体长度超出屏幕
                    if (highlightWidth >= getWidth() / 2) {
                        // 如果当前位置大于中轴位置则开始移动
                        if (fontWidth - highlightWidth >= getWidth() / 2) {
                            // 如果剩下的长度大于半个屏幕的长度,则以中轴为基准
                            lineOffsetX = getWidth() / 2 - highlightWidth;
                        } else {
                            // 从右向左，剩下半个屏幕, 文字右侧和 view 右侧保持 10 个像素的距离
                            lineOffsetX = getWidth() - fontWidth - 10;
                        }

                    } else {
                        lineOffsetX = 10;
                    }
                    offsetX = lineOffsetX;
                } else {
                    // A line that fits is right-aligned with a 10 px margin, the same position it
                    // had while shown as the upcoming line, so it does not jump when it becomes
                    // current.
                    offsetX = getWidth() - fontWidth - 10;
                }

                drawLyricLine(canvas, text, offsetX, (lineOffset + textSize) * 2);
                canvas.drawText(text, offsetX, (lineOffset + textSize) * 2, textPaint);

                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                // 获得文字高度 + 2 个像素
                int lineHeight = ((int) Math.ceil(metrics.descent - metrics.top)) + 2;
                // The bottom-row clip starts at textSize + 2 * lineOffset, which is 75 with the
                // defaults, above the row's baseline at 110.
                canvas.clipRect(offsetX, textSize + lineOffset * 2, offsetX + highlightWidth, textSize
                        + lineHeight + lineOffset * 2);
                drawLyricLine(canvas, text, offsetX, (lineOffset + textSize) * 2);
                canvas.drawText(text, offsetX, (lineOffset + textSize) * 2, highlightPaint);
                canvas.restore();
            }
        }
    }

    private void drawLyricLine(Canvas canvas, String text, float x, float y) {
    }

}
