/*
 * Posts song-catalogue queries to endpoints under the base URL's /song path. Each method fills a
 * request object, turns it into JSON with a fresh Gson, Base64-encodes the UTF-8 bytes with
 * NO_WRAP, and sends the text through OkHttpUtils with the caller's Callback. The class keeps no
 * state and can be called in any order. The order of the page and pageSize parameters differs
 * between methods, so callers must match each signature: querySongsReq and searchSingersReq take
 * page first, while querySingerCategorysReq, querySingersReq, QuerySongTagsReq and searchSongsReq
 * take pageSize first.
 */
package com.fenberix.changke.logic;

import android.util.Base64;

import com.google.gson.Gson;
import com.fenberix.changke.config.AppConfig;
import com.fenberix.changke.network.http.song.QuerySingerCategorysReq;
import com.fenberix.changke.network.http.song.QuerySingersReq;
import com.fenberix.changke.network.http.song.QuerySongTagsReq;
import com.fenberix.changke.network.http.song.QuerySongsReq;
import com.fenberix.changke.network.http.song.SearchSingersReq;
import com.fenberix.changke.network.http.song.SearchSongsReq;
import com.fenberix.changke.network.http.song.SelectSongReq;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.UnsupportedEncodingException;

/**
 * Des : 对歌曲等请求的相应处理层
 */

public class SongLogic {

    /**
     * 查询歌手分类的接口
     *
     * @param pageSize 一页的个数
     * @param page     分页的页数
     */
    public static void querySingerCategorysReq(int pageSize, int page, Callback callback) {
        // The base URL is read from AppConfig on each call and joined directly to the path, so the
        // base URL must not end in a slash if a double slash is to be avoided.
        String url = AppConfig.getInstance().getBaseUrl() + "/song/querySingerCategorys";
        QuerySingerCategorysReq req = new QuerySingerCategorysReq();
        req.setPageSize(pageSize);
        // Both values are plain ints, so they can never be null; they are copied unchecked, and
        // zero or negative pages reach the server as given.
        req.setPage(page);

        String bodyJson = new Gson().toJson(req);
        try {
            // Worked example: the JSON {"page":1} is 10 UTF-8 bytes, which encode to 16 Base64
            // characters (the last block padded); NO_WRAP keeps the result on one line.
            String content = Base64.encodeToString(bodyJson.getBytes("UTF-8"), Base64.NO_WRAP);
            // The request runs without blocking this method; its result reaches the caller only
            // through the callback.
            OkHttpUtils.postString().url(url).content(content).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure only the stack trace is printed; nothing is posted and the
            // callback is not told.
            e.printStackTrace();
        }
    }

    /**
     * 查询歌手的接口
     *
     * @param querySingerType 查询歌手的方式
     * @param index           首字母索引
     * @param categoryId      歌手分类id
     * @param pageSize        一页的个数
     * @param page            分页的页数
     */
    public static void querySingersReq(String querySingerType, String index,
                                       int categoryId, int pageSize, int page, Callback callback) {
        // querySingerType, index and categoryId are all set on every call. This method does not
        // choose among them, so the caller must pass values that fit the chosen querySingerType.
        String url = AppConfig.getInstance().getBaseUrl() + "/song/querySingers";
        QuerySingersReq req = new QuerySingersReq();
        req.setQuerySingerType(querySingerType);
        req.setIndex(index);
        // categoryId is a primitive int, so some value is always present; the method cannot
        // express "no category".
        req.setCategoryId(categoryId);
        req.setPageSize(pageSize);
        req.setPage(page);

        String bodyJson = new Gson().toJson(req);
        try {
            String content = Base64.encodeToString(bodyJson.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(content).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询歌曲的接口
     *
     * @param querySongType 查询歌曲的方式
     */
    public static void querySongsReq(String querySongType, int tagId, int singerId, int page, int pageSize,
                                     Callback callback) {
        // tagId and singerId are both sent whatever querySongType is; as with querySingersReq, the
        // method does not drop the one that does not apply.
        String url = AppConfig.getInstance().getBaseUrl() + "/song/querySongs";
        QuerySongsReq req = new QuerySongsReq();
        req.setQuerySongType(querySongType);
        req.setTagId(tagId);
        req.setSingerId(singerId);
        // Here the order is page and then pageSize, the reverse of querySingerCategorysReq, so
        // swapped arguments compile silently.
        req.setPage(page);
        req.setPageSize(pageSize);

        String bodyJson = new Gson().toJson(req);
        try {
            String content = Base64.encodeToString(bodyJson.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(content).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询歌曲分类标签的接口
     *
     * @param pageSize 一页的个数
     * @param page     分页的页数
     */
    public static void QuerySongTagsReq(int pageSize, int page, Callback callback) {
        // This method shares its name with the request class, but the constructor call below still
        // resolves to the class, because in Java a method name does not hide a type name.
        String url = AppConfig.getInstance().getBaseUrl() + "/song/querySongTags";
        QuerySongTagsReq req = new QuerySongTagsReq();
        req.setPageSize(pageSize);
        req.setPage(page);

        // The body holds only the two paging fields, both primitive, so it has the same shape on
        // every call.
        String bodyJson = new Gson().toJson(req);
        try {
            String content = Base64.encodeToString(bodyJson.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(content).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据关键词搜索歌手的接口
     *
     * @param keyword  关键词
     * @param page     分页的页数
     * @param pageSize 一页的个数
     */
    public static void searchSingersReq(String keyword, int page, int pageSize, Callback callback) {
        // keyword is copied as given; an empty or null keyword is not rejected here.
        String url = AppConfig.getInstance().getBaseUrl() + "/song/searchSingers";
        SearchSingersReq req = new SearchSingersReq();
        req.setKeyword(keyword);
        req.setPage(page);
        req.setPageSize(pageSize);

        String bodyJson = new Gson().toJson(req);
        try {
            String content = Base64.encodeToString(bodyJson.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(content).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据关键词搜索歌曲的接口
     *
     * @param keyword  关键词
     * @param pageSize 一页的个数
     * @param page     分页的页数
     */
    public static void searchSongsReq(String keyword, int pageSize,
                                      int page, Callback callback) {
        // The parameters are keyword, pageSize, page, which is not the same order as
        // searchSingersReq's keyword, page, pageSize.
        String url = AppConfig.getInstance().getBaseUrl() + "/song/searchSongs";
        SearchSongsReq req = new SearchSongsReq();
        req.setKeyword(keyword);
        req.setPageSize(pageSize);
        req.setPage(page);

        String bodyJson = new Gson().toJson(req);
        try {
            String content = Base64.encodeToString(bodyJson.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(content).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * 选歌的接口
     */
    public static void selectSongReq(Long songId, Callback callback) {
        // songId is a Long; if it is null, Gson's default settings leave it out of the JSON.
        String url = AppConfig.getInstance().getBaseUrl() + "/song/selectSong";
        SelectSongReq req = new SelectSongReq();
        req.setSongId(songId);

        String bodyJson = new Gson().toJson(req);
        try {
            // The same Base64 step as the other requests, so the server must decode the body
            // before reading songId.
            String content = Base64.encodeToString(bodyJson.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(content).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
