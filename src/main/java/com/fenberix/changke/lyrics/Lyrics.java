package com.fenberix.changke.lyrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 歌词: parses lyric text into lines numbered from 0 in time order. Two line forms are read:
 * plain LRC "[mm:ss.xx]text" (several time tags may share one text; the line lasts until the next
 * one starts, the last for 5 s), and word-timed "[startMs,durationMs]&lt;offsetMs,durationMs,0&gt;word…",
 * where each word has its own duration. A plain line is one word lasting the whole line.
 */
public class Lyrics {

    private static final Pattern LRC_TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");
    private static final Pattern TIMED_LINE = Pattern.compile("^\\[(\\d+),(\\d+)\\](.*)$");
    private static final Pattern TIMED_WORD = Pattern.compile("<\\d+,(\\d+),\\d+>([^<]*)");

    private Lyrics() {
    }

    public static TreeMap<Integer, Line> parse(String content) {
        List<Line> lines = new ArrayList<>();
        for (String raw : content.split("\\r?\\n")) {
            String text = raw.trim();
            Matcher timed = TIMED_LINE.matcher(text);
            if (timed.matches()) {
                Line line = new Line(Integer.parseInt(timed.group(1)));
                line.endTime = line.startTime + Integer.parseInt(timed.group(2));
                Matcher word = TIMED_WORD.matcher(timed.group(3));
                List<Integer> durations = new ArrayList<>();
                StringBuilder sb = new StringBuilder();
                while (word.find()) {
                    durations.add(Integer.parseInt(word.group(1)));
                    line.words.add(word.group(2));
                    sb.append(word.group(2));
                }
                line.text = sb.toString();
                line.durations = new int[durations.size()];
                for (int i = 0; i < durations.size(); i++) {
                    line.durations[i] = durations.get(i);
                }
                lines.add(line);
                continue;
            }
            Matcher tag = LRC_TIME.matcher(text);
            List<Integer> times = new ArrayList<>();
            int end = 0;
            while (tag.find() && tag.start() == end) {
                String fraction = tag.group(3) == null ? "0" : (tag.group(3) + "00").substring(0, 3);
                times.add((Integer.parseInt(tag.group(1)) * 60 + Integer.parseInt(tag.group(2))) * 1000 + Integer.parseInt(fraction));
                end = tag.end();
            }
            for (int time : times) {
                Line line = new Line(time);
                line.text = text.substring(end);
                line.words.add(line.text);
                lines.add(line);
            }
        }
        Collections.sort(lines, (a, b) -> a.startTime - b.startTime);
        TreeMap<Integer, Line> result = new TreeMap<>();
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            if (line.durations == null) {
                line.endTime = i + 1 < lines.size() ? lines.get(i + 1).startTime : line.startTime + 5000;
                line.durations = new int[]{Math.max(1, line.endTime - line.startTime)};
            }
            result.put(i, line);
        }
        return result;
    }

    public static class Line {
        private final int startTime;
        private int endTime;
        private String text;
        private final List<String> words = new ArrayList<>();
        private int[] durations;

        Line(int startTime) {
            this.startTime = startTime;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public String getText() {
            return text;
        }

        public List<String> getWords() {
            return words;
        }

        public int[] getDurations() {
            return durations;
        }
    }
}
