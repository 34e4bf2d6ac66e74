/*
 * Converts music-service payloads into the player SDK's EglSong records. Migu JSON goes through
 * parseMiguJson2EglSongs, which calls parseMigu2EglSong once per item. Lrts data is handled in two
 * steps: parseLrstEntityInfo builds an LrtsEntityInfo, and parseLrtsInfos2EglSongs turns it into
 * songs. JSON failures are printed and become an empty list or null, so callers must check the
 * results.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.utils;

import android.text.TextUtils;

import com.ixdelin.lianlianujia.uirebild.music_player.entity.LrtsBookInfor;
import com.ixdelin.lianlianujia.uirebild.music_player.entity.LrtsEntityInfo;
import com.ixdelin.lianlianujia.uirebild.music_player.entity.LrtsInfo;
import com.ixdelin.lianlianujia.uirebild.music_player.entity.MiguInfo;
import com.judian.support.jdplay.api.data.resource.EglSong;
import com.judian.support.jdplay.api.data.resource.SongSource;
import com.judian.support.jdplay.internal.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicCastUtils {

    /**
     * 解析咪咕音乐
     *
     * @param data
     */
    public static List<EglSong> parseMiguJson2EglSongs(String data) {
        // This list is returned even on failure. A missing "list" key makes getString throw before
        // anything is added, so the caller gets an empty list.
        List<EglSong> EglSongs = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(data);
            String list = obj.getString("list");
            if (!TextUtils.isEmpty(list) || !"[]".equals(list)) {
                // The "list" value is JSON array text that JsonUtils maps into MiguInfo objects. A
                // null or empty result adds nothing.
                List<MiguInfo> miguInfos = JsonUtils.jsonToArrayList(list, MiguInfo.class);
                if (miguInfos != null && miguInfos.size() != 0) {
                    for (MiguInfo miguInfo : miguInfos) {
                        EglSongs.add(parseMigu2EglSong(miguInfo));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return EglSongs;
    }

    /**
     * Copies the id, name, cover, singer and URL and tags the song with the Migu source id. If any
     * step throws, for example on a null miguInfo, the method returns null.
     */
    public static EglSong parseMigu2EglSong(MiguInfo miguInfo) {
        try {
            EglSong EglSong = new EglSong();
            EglSong.songId = miguInfo.getSongId();//songid
            EglSong.Name = miguInfo.getSongName();
            EglSong.imgPath = miguInfo.getImg();
            EglSong.singer = miguInfo.getSinger();
            EglSong.Path = miguInfo.getUrl();
            EglSong.sourceType = SongSource.Migu.getId();
            return EglSong;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析 Lrts 书籍信息及节目列表
     *
     * @param BookInfor
     */
    public static LrtsEntityInfo parseLrstEntityInfo(String BookInfor) {
        try {
            LrtsEntityInfo lrtsEntityInfo = new LrtsEntityInfo();
            JSONObject obj = new JSONObject(BookInfor);
            // "index" must be present and hold integer text. For example, "3" sets index 3, while
            // a missing key or "abc" throws and the method returns null.
            lrtsEntityInfo.setIndex(Integer.valueOf(obj.getString("index")));
            JSONObject bookInfo = obj.getJSONObject("bookInfo");
            LrtsBookInfor lrtsBookInfor = new LrtsBookInfor();
            // optString gives an empty string for absent book fields, so only a missing bookInfo
            // object stops the parse.
            lrtsBookInfor.setBookAnnouncer(bookInfo.optString("bookAnnouncer"));
            lrtsBookInfor.setBookAuthor(bookInfo.optString("bookAuthor"));
            lrtsBookInfor.setBookDesription(bookInfo.optString("bookDesription"));
            lrtsBookInfor.setBookName(bookInfo.optString("bookName"));
            lrtsBookInfor.setBookPhoto(bookInfo.optString("bookPhoto"));
            lrtsBookInfor.setBookPlay(bookInfo.optString("bookPlay"));
            lrtsBookInfor.setBookSections(bookInfo.optString("bookSections"));
            lrtsBookInfor.setBookType(bookInfo.optString("bookType"));
            lrtsEntityInfo.setLrtsBookInfor(lrtsBookInfor);

            // The program list is never null: it stays empty when "list" is blank or JsonUtils
            // returns null. The "list" key itself must still exist.
            List<LrtsInfo> lrtsInfos = new ArrayList<>();
            String list = obj.getString("list");
            if (!TextUtils.isEmpty(list)) {
                lrtsInfos.clear();
                List<LrtsInfo> tempListProgram = JsonUtils.jsonToArrayList(list, LrtsInfo.class);
                if (tempListProgram != null) {
                    lrtsInfos.addAll(tempListProgram);
                }
            }
            lrtsEntityInfo.setLrtsInfos(lrtsInfos);
            return lrtsEntityInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将 Lrts 节目列表转换为 EglSong 列表
     *
     * @param lrtsEntityInfo
     */
    public static List<EglSong> parseLrtsInfos2EglSongs(LrtsEntityInfo lrtsEntityInfo) {
        // Expects a value from parseLrstEntityInfo, which always sets both the program list and
        // the book info. The book-level author, photo and description are repeated on every song,
        // so a 20-section book yields 20 songs with the same singer and cover.
        List<EglSong> EglSongs = new ArrayList<>();
        for (LrtsInfo lrtsInfo : lrtsEntityInfo.getLrtsInfos()) {
            EglSong EglSong = new EglSong();
            EglSong.songId = lrtsInfo.getId();
            EglSong.Path = lrtsInfo.getPath();
            EglSong.Name = lrtsInfo.getName();
            EglSong.singer = lrtsEntityInfo.getLrtsBookInfor().getBookAuthor();
            EglSong.imgPath = lrtsEntityInfo.getLrtsBookInfor().getBookPhoto();
            EglSong.albumName = lrtsInfo.getBookName();
            EglSong.sourceType = SongSource.LrtsMusic.getId();
            EglSong.des = lrtsEntityInfo.getLrtsBookInfor().getBookDesription();
            EglSongs.add(EglSong);
        }
        return EglSongs;
    }
}
