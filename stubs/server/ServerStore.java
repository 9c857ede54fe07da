/*
 * Stand-in for the app's backend: the in-memory data of the server stand-in (accounts with passwords, SMS codes it
 * issues and checks, visitor ids, follows and blocks, works, likes, comments, forwards, topics, tags, adverts, versions,
 * reports, feedback, interaction notices and system messages, traffic records, the free-data switch).
 * It starts from a seed file (stubs/server/seed.json, or -Dserver.seed=FILE) and lives as long as the process.
 */
package server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServerStore {

    /** How long an issued SMS code can be used. */
    public static final long SMS_CODE_VALID_MILLIS = 5 * 60 * 1000L;

    /** First id given to a visitor (kept apart from user ids). */
    private static final long FIRST_VISITOR_ID = 900000L;

    public static class User {
        public long userId;
        public String phone;
        public String password;
        public String nickname;
        public byte sex;
        public String city;
        public String signature;
        public String constell;
        public String iconUrl;
        public String coverImage;
        public int authType;
        public String authInfo;
        /** Third-party platform and account (third-party users only). */
        public Byte pipe;
        public String thirdAccount;
    }

    public static class Media {
        public long mediaId;
        public long userId;
        public String title;
        public String description;
        public String mediaUrl;
        public String coverUrl;
        public int width;
        public int length;
        public int lengthTime;
        /** Seconds. */
        public long createTime;
        public int playCount;
        public List<Long> themes = new ArrayList<Long>();
        public Set<Long> likes = new HashSet<Long>();
    }

    public static class Comment {
        public long commentId;
        public long mediaId;
        public long userId;
        public Long toUserId;
        public String content;
        public long timeMillis;
        public Set<Long> likes = new HashSet<Long>();
    }

    public static class Forward {
        public long forwardId;
        public long userId;
        public long mediaId;
        /** Seconds. */
        public long createTime;
    }

    public static class Theme {
        public long themeId;
        public String themeName;
        public String themeIcon;
        public String bewrite;
        public long userId;
    }

    public static class Advert {
        /** 1 splash, 3 banner. */
        public int type;
        public long advertiseId;
        public String imageUrl;
        public int goToType;
        public String goToLink;
    }

    public static class Version {
        public int osType;
        public String versionName;
        public int versionNo;
        public String content;
        public String url;
        public long createTime;
        public String size;
        /** 0 forced update, 1 optional. */
        public int isUse;
    }

    /** A notice of what another user did to this one (massageType 1 follow, 2 comment, 3 reply, 5 like, 6 forward). */
    public static class Interaction {
        public long userId;
        public long toUserId;
        public int type;
        public String content;
        public Long mediaId;
        /** Seconds. */
        public long time;
    }

    /** A system message (advicesType 101 person, 102/112 work, 103 web page) to one user, or to all when userId is null. */
    public static class SystemMsg {
        public int msgId;
        public Long userId;
        public String headline;
        public String content;
        public String url;
        public int advicesType;
        /** Seconds. */
        public long createTime;
        public String hurlOrId;
        public String applayContent;
    }

    /** Data traffic (MB) given by one user to another. */
    public static class TrafficRecord {
        public long fromUserId;
        public long toUserId;
        public String goodsName;
        public int amount;
        /** Seconds. */
        public long createTime;
    }

    /** A report of a user (mediaId null) or of a work. */
    public static class Report {
        public long userId;
        public Long reportUid;
        public Long mediaId;
        public int reportType;
        public String content;
        public long timeMillis;
    }

    public static class Opinion {
        public long userId;
        public String nickname;
        public String content;
        public String contact;
        public long timeMillis;
    }

    public static class SmsCode {
        public String phone;
        public int type;
        public int code;
        public long expireAt;
    }

    /** Shape of the seed file. */
    static class Seed {
        List<User> users = new ArrayList<User>();
        List<long[]> follows = new ArrayList<long[]>();
        List<Theme> themes = new ArrayList<Theme>();
        List<String> tags = new ArrayList<String>();
        List<Media> media = new ArrayList<Media>();
        List<Comment> comments = new ArrayList<Comment>();
        List<Advert> adverts = new ArrayList<Advert>();
        List<Version> versions = new ArrayList<Version>();
        List<Forward> forwards = new ArrayList<Forward>();
        List<SystemMsg> systemMsgs = new ArrayList<SystemMsg>();
        List<TrafficRecord> trafficRecords = new ArrayList<TrafficRecord>();
        int flowSwitch;
        List<Room> rooms = new ArrayList<Room>();
        List<PayPoint> payPoints = new ArrayList<PayPoint>();
        List<ExtractPoint> extractPoints = new ArrayList<ExtractPoint>();
        /** [userId, currencyType, balance] */
        List<long[]> balances = new ArrayList<long[]>();
        List<Song> songs = new ArrayList<Song>();
        List<Singer> singers = new ArrayList<Singer>();
        List<SingerCategory> singerCategories = new ArrayList<SingerCategory>();
        List<SongTag> songTags = new ArrayList<SongTag>();
        List<Gift> gifts = new ArrayList<Gift>();
    }

    private final Map<Long, User> users = new LinkedHashMap<Long, User>();
    /** follower -> users followed */
    private final Map<Long, Set<Long>> follows = new HashMap<Long, Set<Long>>();
    /** user -> users blocked */
    private final Map<Long, Set<Long>> blocks = new HashMap<Long, Set<Long>>();
    private final Map<Long, Theme> themes = new LinkedHashMap<Long, Theme>();
    private final List<String> tags = new ArrayList<String>();
    private final Map<Long, Media> media = new LinkedHashMap<Long, Media>();
    private final Map<Long, Comment> comments = new LinkedHashMap<Long, Comment>();
    private final List<Advert> adverts = new ArrayList<Advert>();
    private final List<Version> versions = new ArrayList<Version>();
    private final Map<Long, Forward> forwards = new LinkedHashMap<Long, Forward>();
    private final List<Interaction> interactions = new ArrayList<Interaction>();
    private final List<SystemMsg> systemMsgs = new ArrayList<SystemMsg>();
    private final List<TrafficRecord> trafficRecords = new ArrayList<TrafficRecord>();
    private final List<Report> reports = new ArrayList<Report>();
    private final List<Opinion> opinions = new ArrayList<Opinion>();
    /** 1 shows the free-data recharge entry in the settings. */
    private int flowSwitch;
    /** phone -> last code issued */
    private final Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();
    /** The last SMS sent, to any phone. */
    private SmsCode lastSms;
    /** device uuid -> visitor id */
    private final Map<String, Long> visitors = new HashMap<String, Long>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 10001L;
    private long nextVisitorId = FIRST_VISITOR_ID;
    private long nextMediaId = 20001L;
    private long nextCommentId = 30001L;
    private long nextThemeId = 1L;
    private long nextForwardId = 50001L;
    private int nextSystemMsgId = 1;

    /** An empty store. */
    public ServerStore() {
    }

    /** The store of the seed file named by -Dserver.seed, else stubs/server/seed.json (empty when there is none). */
    public static ServerStore fromSeed() throws IOException {
        File file = new File(System.getProperty("server.seed", "stubs/server/seed.json"));
        ServerStore store = new ServerStore();
        if (file.isFile()) {
            Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), Charset.forName("UTF-8"));
            try {
                store.load(new Gson().fromJson(reader, Seed.class));
            } finally {
                reader.close();
            }
        }
        return store;
    }

    private synchronized void load(Seed seed) {
        for (User user : seed.users) {
            users.put(user.userId, user);
            nextUserId = Math.max(nextUserId, user.userId + 1);
        }
        for (long[] pair : seed.follows) {
            followSet(follows, pair[0]).add(pair[1]);
        }
        for (Theme theme : seed.themes) {
            themes.put(theme.themeId, theme);
            nextThemeId = Math.max(nextThemeId, theme.themeId + 1);
        }
        tags.addAll(seed.tags);
        for (Media item : seed.media) {
            media.put(item.mediaId, item);
            nextMediaId = Math.max(nextMediaId, item.mediaId + 1);
        }
        for (Comment comment : seed.comments) {
            comments.put(comment.commentId, comment);
            nextCommentId = Math.max(nextCommentId, comment.commentId + 1);
        }
        adverts.addAll(seed.adverts);
        versions.addAll(seed.versions);
        for (Forward forward : seed.forwards) {
            forwards.put(forward.forwardId, forward);
            nextForwardId = Math.max(nextForwardId, forward.forwardId + 1);
        }
        for (SystemMsg msg : seed.systemMsgs) {
            systemMsgs.add(msg);
            nextSystemMsgId = Math.max(nextSystemMsgId, msg.msgId + 1);
        }
        trafficRecords.addAll(seed.trafficRecords);
        flowSwitch = seed.flowSwitch;
        for (Room room : seed.rooms) {
            rooms.put(room.roomId, room);
            nextRoomId = Math.max(nextRoomId, room.roomId + 1);
        }
        payPoints.addAll(seed.payPoints);
        extractPoints.addAll(seed.extractPoints);
        for (long[] balance : seed.balances) {
            setBalance(balance[0], String.valueOf(balance[1]), balance[2]);
        }
        songs.addAll(seed.songs);
        singers.addAll(seed.singers);
        singerCategories.addAll(seed.singerCategories);
        songTags.addAll(seed.songTags);
        gifts.addAll(seed.gifts);
    }

    private static Set<Long> followSet(Map<Long, Set<Long>> map, long userId) {
        Set<Long> set = map.get(userId);
        if (set == null) {
            set = new HashSet<Long>();
            map.put(userId, set);
        }
        return set;
    }

    // ---- accounts ----

    public synchronized User user(Long userId) {
        return userId == null ? null : users.get(userId);
    }

    public synchronized User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone != null && phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userByThirdAccount(Byte pipe, String account) {
        for (User user : users.values()) {
            if (user.thirdAccount != null && user.thirdAccount.equals(account) && user.pipe != null && user.pipe.equals(pipe)) {
                return user;
            }
        }
        return null;
    }

    public synchronized List<User> users() {
        return new ArrayList<User>(users.values());
    }

    public synchronized User addPhoneUser(String phone, String password, String nickname) {
        User user = new User();
        user.userId = nextUserId++;
        user.phone = phone;
        user.password = password;
        user.nickname = nickname;
        users.put(user.userId, user);
        return user;
    }

    public synchronized User addThirdUser(Byte pipe, String account, String nickname, String iconUrl) {
        User user = new User();
        user.userId = nextUserId++;
        user.pipe = pipe;
        user.thirdAccount = account;
        user.nickname = nickname;
        user.iconUrl = iconUrl;
        users.put(user.userId, user);
        return user;
    }

    public synchronized void setPassword(User user, String password) {
        user.password = password;
    }

    /** Sets each profile field that is given (not null). */
    public synchronized void setProfile(User user, String nickname, Byte sex, String iconUrl, String city, String signature,
                                        String constell, String coverImage) {
        if (nickname != null) {
            user.nickname = nickname;
        }
        if (sex != null) {
            user.sex = sex;
        }
        if (iconUrl != null) {
            user.iconUrl = iconUrl;
        }
        if (city != null) {
            user.city = city;
        }
        if (signature != null) {
            user.signature = signature;
        }
        if (constell != null) {
            user.constell = constell;
        }
        if (coverImage != null) {
            user.coverImage = coverImage;
        }
    }

    /** The visitor id of a device, the same one each time the device asks. */
    public synchronized long visitorId(String deviceUuid) {
        Long id = visitors.get(deviceUuid);
        if (id == null) {
            id = nextVisitorId++;
            visitors.put(deviceUuid, id);
        }
        return id;
    }

    // ---- SMS codes ----

    /** Issues a new 6-digit code for the phone (replacing an earlier one). */
    public synchronized SmsCode issueSmsCode(String phone, int type) {
        SmsCode sms = new SmsCode();
        sms.phone = phone;
        sms.type = type;
        sms.code = 100000 + random.nextInt(900000);
        sms.expireAt = System.currentTimeMillis() + SMS_CODE_VALID_MILLIS;
        smsCodes.put(phone, sms);
        lastSms = sms;
        return sms;
    }

    /** The last SMS sent (what the phone's inbox shows last), or null. */
    public synchronized SmsCode lastSms() {
        return lastSms;
    }

    /** The code last issued for the phone (what the SMS said), or null. */
    public synchronized SmsCode lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when the code is the one last issued for the phone and still valid; a valid code is used up. */
    public synchronized boolean useSmsCode(String phone, Integer code) {
        SmsCode sms = smsCodes.get(phone);
        if (sms == null || code == null || sms.code != code || System.currentTimeMillis() > sms.expireAt) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    // ---- follows and blocks ----

    public synchronized boolean follows(Long follower, long userId) {
        return follower != null && follows.containsKey(follower) && follows.get(follower).contains(userId);
    }

    public synchronized boolean blocks(Long userId, long other) {
        return userId != null && blocks.containsKey(userId) && blocks.get(userId).contains(other);
    }

    /** @return false when the follow already was so */
    public synchronized boolean setFollow(long follower, long userId, boolean follow) {
        Set<Long> set = followSet(follows, follower);
        return follow ? set.add(userId) : set.remove(userId);
    }

    /** Blocking also ends the blocker's follow of that user. @return false when the block already was so */
    public synchronized boolean setBlock(long userId, long other, boolean block) {
        Set<Long> set = followSet(blocks, userId);
        if (block) {
            followSet(follows, userId).remove(other);
            return set.add(other);
        }
        return set.remove(other);
    }

    public synchronized List<Long> followed(long follower) {
        return new ArrayList<Long>(followSet(follows, follower));
    }

    /** The users who follow the user. */
    public synchronized List<Long> fans(long userId) {
        List<Long> fans = new ArrayList<Long>();
        for (Map.Entry<Long, Set<Long>> entry : follows.entrySet()) {
            if (entry.getValue().contains(userId)) {
                fans.add(entry.getKey());
            }
        }
        return fans;
    }

    public synchronized int fansCount(long userId) {
        int count = 0;
        for (Set<Long> set : follows.values()) {
            if (set.contains(userId)) {
                count++;
            }
        }
        return count;
    }

    // ---- works ----

    public synchronized Media media(Long mediaId) {
        return mediaId == null ? null : media.get(mediaId);
    }

    /** Works, newest first. */
    public synchronized List<Media> mediaNewestFirst() {
        List<Media> list = new ArrayList<Media>(media.values());
        Collections.sort(list, new Comparator<Media>() {
            @Override
            public int compare(Media a, Media b) {
                return a.createTime != b.createTime ? Long.compare(b.createTime, a.createTime) : Long.compare(b.mediaId, a.mediaId);
            }
        });
        return list;
    }

    public synchronized int mediaCount(long userId) {
        int count = 0;
        for (Media item : media.values()) {
            if (item.userId == userId) {
                count++;
            }
        }
        return count;
    }

    public synchronized int commentCount(long mediaId) {
        int count = 0;
        for (Comment comment : comments.values()) {
            if (comment.mediaId == mediaId) {
                count++;
            }
        }
        return count;
    }

    /** Publishes a work; theme names not known yet become new themes of the publisher. */
    public synchronized Media addMedia(long userId, String mediaUrl, String coverUrl, String description, int width,
                                       int length, int lengthTime, List<String> themeNames) {
        Media item = new Media();
        item.mediaId = nextMediaId++;
        item.userId = userId;
        item.mediaUrl = mediaUrl;
        item.coverUrl = coverUrl;
        item.description = description;
        item.width = width;
        item.length = length;
        item.lengthTime = lengthTime;
        item.createTime = System.currentTimeMillis() / 1000;
        if (themeNames != null) {
            for (String name : themeNames) {
                Theme theme = themeByName(name);
                if (theme == null) {
                    theme = new Theme();
                    theme.themeId = nextThemeId++;
                    theme.themeName = name;
                    theme.userId = userId;
                    themes.put(theme.themeId, theme);
                }
                if (!item.themes.contains(theme.themeId)) {
                    item.themes.add(theme.themeId);
                }
            }
        }
        media.put(item.mediaId, item);
        return item;
    }

    /** Removes a work with its comments and forwards. */
    public synchronized void deleteMedia(long mediaId) {
        media.remove(mediaId);
        for (Iterator<Comment> it = comments.values().iterator(); it.hasNext(); ) {
            if (it.next().mediaId == mediaId) {
                it.remove();
            }
        }
        for (Iterator<Forward> it = forwards.values().iterator(); it.hasNext(); ) {
            if (it.next().mediaId == mediaId) {
                it.remove();
            }
        }
    }

    /** @return false when the like already was so */
    public synchronized boolean setMediaLike(Media item, long userId, boolean like) {
        return like ? item.likes.add(userId) : item.likes.remove(userId);
    }

    public synchronized void addPlay(Media item) {
        item.playCount++;
    }

    /** Works the user likes, newest first. */
    public synchronized List<Media> mediaLikedBy(long userId) {
        List<Media> list = new ArrayList<Media>();
        for (Media item : mediaNewestFirst()) {
            if (item.likes.contains(userId)) {
                list.add(item);
            }
        }
        return list;
    }

    /** The user's own works, newest first. */
    public synchronized List<Media> mediaOf(long userId) {
        List<Media> list = new ArrayList<Media>();
        for (Media item : mediaNewestFirst()) {
            if (item.userId == userId) {
                list.add(item);
            }
        }
        return list;
    }

    /** Works under a theme, newest first. */
    public synchronized List<Media> mediaOfTheme(long themeId) {
        List<Media> list = new ArrayList<Media>();
        for (Media item : mediaNewestFirst()) {
            if (item.themes.contains(themeId)) {
                list.add(item);
            }
        }
        return list;
    }

    // ---- comments ----

    public synchronized Comment comment(Long commentId) {
        return commentId == null ? null : comments.get(commentId);
    }

    public synchronized Comment addComment(long mediaId, long userId, Long toUserId, String content) {
        Comment comment = new Comment();
        comment.commentId = nextCommentId++;
        comment.mediaId = mediaId;
        comment.userId = userId;
        comment.toUserId = toUserId;
        comment.content = content;
        comment.timeMillis = System.currentTimeMillis();
        comments.put(comment.commentId, comment);
        return comment;
    }

    /** Comments of a work: sortType 1 newest first, otherwise most liked first. */
    public synchronized List<Comment> comments(long mediaId, int sortType) {
        List<Comment> list = new ArrayList<Comment>();
        for (Comment comment : comments.values()) {
            if (comment.mediaId == mediaId) {
                list.add(comment);
            }
        }
        final boolean newest = sortType == 1;
        Collections.sort(list, new Comparator<Comment>() {
            @Override
            public int compare(Comment a, Comment b) {
                if (!newest && a.likes.size() != b.likes.size()) {
                    return b.likes.size() - a.likes.size();
                }
                return Long.compare(b.timeMillis, a.timeMillis);
            }
        });
        return list;
    }

    /** @return false when the like already was so */
    public synchronized boolean setCommentLike(Comment comment, long userId, boolean like) {
        return like ? comment.likes.add(userId) : comment.likes.remove(userId);
    }

    // ---- forwards ----

    /** Forwards a work to the user's page. @return false when the user already forwarded it */
    public synchronized boolean addForward(long userId, long mediaId) {
        if (forwardOf(userId, mediaId) != null) {
            return false;
        }
        Forward forward = new Forward();
        forward.forwardId = nextForwardId++;
        forward.userId = userId;
        forward.mediaId = mediaId;
        forward.createTime = System.currentTimeMillis() / 1000;
        forwards.put(forward.forwardId, forward);
        return true;
    }

    /** @return false when the user had not forwarded the work */
    public synchronized boolean removeForward(long userId, long mediaId) {
        Forward forward = forwardOf(userId, mediaId);
        return forward != null && forwards.remove(forward.forwardId) != null;
    }

    private Forward forwardOf(long userId, long mediaId) {
        for (Forward forward : forwards.values()) {
            if (forward.userId == userId && forward.mediaId == mediaId) {
                return forward;
            }
        }
        return null;
    }

    /** The user's forwards, newest first. */
    public synchronized List<Forward> forwardsBy(long userId) {
        List<Forward> list = new ArrayList<Forward>();
        for (Forward forward : forwards.values()) {
            if (forward.userId == userId) {
                list.add(0, forward);
            }
        }
        return list;
    }

    public synchronized int forwardCount(long mediaId) {
        int count = 0;
        for (Forward forward : forwards.values()) {
            if (forward.mediaId == mediaId) {
                count++;
            }
        }
        return count;
    }

    // ---- themes and tags ----

    public synchronized Theme theme(Long themeId) {
        return themeId == null ? null : themes.get(themeId);
    }

    public synchronized Theme themeByName(String name) {
        for (Theme theme : themes.values()) {
            if (theme.themeName.equals(name)) {
                return theme;
            }
        }
        return null;
    }

    /** Themes, those with the most works first. */
    public synchronized List<Theme> themes() {
        List<Theme> list = new ArrayList<Theme>(themes.values());
        Collections.sort(list, new Comparator<Theme>() {
            @Override
            public int compare(Theme a, Theme b) {
                return mediaOfTheme(b.themeId).size() - mediaOfTheme(a.themeId).size();
            }
        });
        return list;
    }

    public synchronized List<String> tags() {
        return new ArrayList<String>(tags);
    }

    // ---- notices ----

    public synchronized void addInteraction(long userId, long toUserId, int type, String content, Long mediaId) {
        Interaction interaction = new Interaction();
        interaction.userId = userId;
        interaction.toUserId = toUserId;
        interaction.type = type;
        interaction.content = content;
        interaction.mediaId = mediaId;
        interaction.time = System.currentTimeMillis() / 1000;
        interactions.add(interaction);
    }

    /** What others did to the user, newest first. */
    public synchronized List<Interaction> interactionsTo(long userId) {
        List<Interaction> list = new ArrayList<Interaction>();
        for (Interaction interaction : interactions) {
            if (interaction.toUserId == userId) {
                list.add(0, interaction);
            }
        }
        return list;
    }

    /** Sends a system message to one user (or to all with a null userId). */
    public synchronized SystemMsg addSystemMsg(Long userId, String headline, String content, int advicesType, String hurlOrId) {
        SystemMsg msg = new SystemMsg();
        msg.msgId = nextSystemMsgId++;
        msg.userId = userId;
        msg.headline = headline;
        msg.content = content;
        msg.advicesType = advicesType;
        msg.hurlOrId = hurlOrId;
        msg.createTime = System.currentTimeMillis() / 1000;
        systemMsgs.add(msg);
        return msg;
    }

    /** System messages for the user, newest first. */
    public synchronized List<SystemMsg> systemMsgsTo(long userId) {
        List<SystemMsg> list = new ArrayList<SystemMsg>();
        for (SystemMsg msg : systemMsgs) {
            if (msg.userId == null || msg.userId == userId) {
                list.add(0, msg);
            }
        }
        return list;
    }

    // ---- reports and feedback ----

    public synchronized void addReport(long userId, Long reportUid, Long mediaId, int reportType, String content) {
        Report report = new Report();
        report.userId = userId;
        report.reportUid = reportUid;
        report.mediaId = mediaId;
        report.reportType = reportType;
        report.content = content;
        report.timeMillis = System.currentTimeMillis();
        reports.add(report);
    }

    public synchronized List<Report> reports() {
        return new ArrayList<Report>(reports);
    }

    public synchronized void addOpinion(long userId, String nickname, String content, String contact) {
        Opinion opinion = new Opinion();
        opinion.userId = userId;
        opinion.nickname = nickname;
        opinion.content = content;
        opinion.contact = contact;
        opinion.timeMillis = System.currentTimeMillis();
        opinions.add(opinion);
    }

    public synchronized List<Opinion> opinions() {
        return new ArrayList<Opinion>(opinions);
    }

    // ---- traffic ----

    /** Traffic the user received (received true) or gave, newest first. */
    public synchronized List<TrafficRecord> trafficRecords(long userId, boolean received) {
        List<TrafficRecord> list = new ArrayList<TrafficRecord>();
        for (TrafficRecord record : trafficRecords) {
            if ((received ? record.toUserId : record.fromUserId) == userId) {
                list.add(0, record);
            }
        }
        return list;
    }

    public synchronized int flowSwitch() {
        return flowSwitch;
    }

    public synchronized void setFlowSwitch(int flowSwitch) {
        this.flowSwitch = flowSwitch;
    }

    // ---- adverts and versions ----

    public synchronized List<Advert> adverts(int type) {
        List<Advert> list = new ArrayList<Advert>();
        for (Advert advert : adverts) {
            if (advert.type == type) {
                list.add(advert);
            }
        }
        return list;
    }

    /** The highest version published for the OS, or null. */
    public synchronized Version latestVersion(int osType) {
        Version latest = null;
        for (Version version : versions) {
            if (version.osType == osType && (latest == null || version.versionNo > latest.versionNo)) {
                latest = version;
            }
        }
        return latest;
    }

    /** Publishes a version (e.g. a test publishing a forced update). */
    public synchronized void addVersion(Version version) {
        versions.add(version);
    }

    // ---- the other version's API (HTTP Base64-JSON): tokens, rooms, currencies, notices, settings ----

    /** A live room; transactionId names the current show (a new one each time the anchor starts). */
    public static class Room {
        public long roomId;
        public long anchorId;
        public String roomName;
        public String roomIconUrl;
        public String roomNotice;
        public String share;
        public String transactionId;
        /** "1" live, "0" closed. */
        public String state = "0";
        public long praiseCount;
        public long currencyCount;
        public long createTime;
    }

    /** What a recharge gives: payMoney (yuan) for amount of a currency ("1" coins). */
    public static class PayPoint {
        public long payPointId;
        public int payMoney;
        public String currencyType;
        public int amount;
        public String describe;
    }

    /** What a cash-out takes: amount of a currency ("2" points) for money (yuan). */
    public static class ExtractPoint {
        public long extractPointId;
        public int money;
        public String currencyType;
        public int amount;
        public String describe;
    }

    /** An exchange ("2" points to "1" coins) or a cash-out (toCurrencyType null, money set) of a user. */
    public static class Trade {
        public long userId;
        public String transactionId;
        public String currencyType;
        public String toCurrencyType;
        public int amount;
        public int toAmount;
        public long money;
        /** Cash-outs: "0" waiting. */
        public String state;
        public long createTime;
    }

    /** A notice to a user (follow, comment, private message…), read over /auth/msg/queryMyNotifys. */
    public static class Notify {
        public long toUserId;
        public long fenberixId;
        public String nickname;
        public String iconUrl;
        public String notifyContent;
        public String notifyType;
        public long timestamp;
        public int isRead;
        public String ext;
    }

    /** A song of the karaoke catalogue: url is the accompaniment file, lrcUrl its lyrics (both on the file server). */
    public static class Song {
        public long songId;
        public String name;
        public int singerId;
        public String singerName;
        public String url;
        public String lrcUrl;
        public List<Integer> tagIds = new ArrayList<Integer>();
    }

    /** A singer; index is the initial the singer list is grouped by. */
    public static class Singer {
        public int singerId;
        public String name;
        public String pic;
        public String index;
        public int categoryId;
    }

    /** A singer category; type groups the categories into sections. */
    public static class SingerCategory {
        public int categoryId;
        public String name;
        public String type;
    }

    public static class SongTag {
        public int tagId;
        public String name;
    }

    /** A gift of the live rooms; price in coins ("1"); bursts "0" plays the big animation, else the combo picture. */
    public static class Gift {
        public int giftId;
        public String giftType = "1";
        public String giftName;
        public String giftUrl;
        public String bigGiftUrl;
        public long price;
        public String bursts;
    }

    private final List<Song> songs = new ArrayList<Song>();
    private final List<Singer> singers = new ArrayList<Singer>();
    private final List<SingerCategory> singerCategories = new ArrayList<SingerCategory>();
    private final List<SongTag> songTags = new ArrayList<SongTag>();
    private final List<Gift> gifts = new ArrayList<Gift>();
    /** userId -> songs the user picked, the latest first */
    private final Map<Long, List<Long>> selectedSongs = new HashMap<Long, List<Long>>();

    public synchronized List<Song> songs() {
        return new ArrayList<Song>(songs);
    }

    public synchronized Song song(Long songId) {
        for (Song song : songs) {
            if (songId != null && song.songId == songId) {
                return song;
            }
        }
        return null;
    }

    public synchronized List<Singer> singers() {
        return new ArrayList<Singer>(singers);
    }

    public synchronized List<SingerCategory> singerCategories() {
        return new ArrayList<SingerCategory>(singerCategories);
    }

    public synchronized List<SongTag> songTags() {
        return new ArrayList<SongTag>(songTags);
    }

    public synchronized List<Gift> gifts() {
        return new ArrayList<Gift>(gifts);
    }

    public synchronized Gift gift(Integer giftId) {
        for (Gift gift : gifts) {
            if (giftId != null && gift.giftId == giftId) {
                return gift;
            }
        }
        return null;
    }

    /** Records that the user picked the song to sing (the latest pick first, each song once). */
    public synchronized void selectSong(long userId, long songId) {
        List<Long> list = selectedSongs.get(userId);
        if (list == null) {
            list = new ArrayList<Long>();
            selectedSongs.put(userId, list);
        }
        list.remove(songId);
        list.add(0, songId);
    }

    public synchronized List<Song> selectedSongs(long userId) {
        List<Song> list = new ArrayList<Song>();
        if (selectedSongs.get(userId) != null) {
            for (Long songId : selectedSongs.get(userId)) {
                list.add(song(songId));
            }
        }
        return list;
    }

    private final Map<String, Long> tokens = new HashMap<String, Long>();
    private final Map<Long, Room> rooms = new LinkedHashMap<Long, Room>();
    private final List<PayPoint> payPoints = new ArrayList<PayPoint>();
    private final List<ExtractPoint> extractPoints = new ArrayList<ExtractPoint>();
    /** userId -> currencyType -> balance */
    private final Map<Long, Map<String, Long>> balances = new HashMap<Long, Map<String, Long>>();
    private final List<Trade> trades = new ArrayList<Trade>();
    private final List<Notify> notifies = new ArrayList<Notify>();
    /** userId -> config key -> value */
    private final Map<Long, Map<String, String>> configs = new HashMap<Long, Map<String, String>>();
    private final Map<Long, String> wxAccounts = new HashMap<Long, String>();
    private long nextRoomId = 60001L;
    private long nextTransactionId = 1L;

    /** A new session token for the user (earlier ones stay valid). */
    public synchronized String issueToken(long userId) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), userId);
        return token.toString();
    }

    /** The user the token was issued to, or null. */
    public synchronized Long userOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized String nextTransactionId() {
        return "T" + System.currentTimeMillis() + "-" + nextTransactionId++;
    }

    public synchronized Room room(Long roomId) {
        return roomId == null ? null : rooms.get(roomId);
    }

    /** The anchor's room, made on first use; the given fields replace the stored ones. */
    public synchronized Room saveRoom(long anchorId, String roomName, String roomIconUrl, String roomNotice, String share) {
        Room room = null;
        for (Room each : rooms.values()) {
            if (each.anchorId == anchorId) {
                room = each;
            }
        }
        if (room == null) {
            room = new Room();
            room.roomId = nextRoomId++;
            room.anchorId = anchorId;
            room.createTime = System.currentTimeMillis();
            rooms.put(room.roomId, room);
        }
        room.roomName = roomName;
        room.roomIconUrl = roomIconUrl;
        room.roomNotice = roomNotice;
        room.share = share;
        return room;
    }

    /** Rooms, those live first. */
    public synchronized List<Room> rooms() {
        List<Room> list = new ArrayList<Room>();
        for (Room room : rooms.values()) {
            if ("1".equals(room.state)) {
                list.add(room);
            }
        }
        for (Room room : rooms.values()) {
            if (!"1".equals(room.state)) {
                list.add(room);
            }
        }
        return list;
    }

    public synchronized List<PayPoint> payPoints() {
        return new ArrayList<PayPoint>(payPoints);
    }

    public synchronized List<ExtractPoint> extractPoints() {
        return new ArrayList<ExtractPoint>(extractPoints);
    }

    public synchronized ExtractPoint extractPoint(Long extractPointId) {
        for (ExtractPoint point : extractPoints) {
            if (extractPointId != null && point.extractPointId == extractPointId) {
                return point;
            }
        }
        return null;
    }

    /** The user's balance of a currency ("1" coins, "2" points). */
    public synchronized long balance(long userId, String currencyType) {
        Map<String, Long> map = balances.get(userId);
        Long balance = map == null ? null : map.get(currencyType);
        return balance == null ? 0L : balance;
    }

    public synchronized void setBalance(long userId, String currencyType, long balance) {
        Map<String, Long> map = balances.get(userId);
        if (map == null) {
            map = new LinkedHashMap<String, Long>();
            balances.put(userId, map);
        }
        map.put(currencyType, balance);
    }

    /** Takes amount from one balance and gives toAmount to another. @return the record, or null when the balance is short */
    public synchronized Trade exchange(long userId, String currencyType, int amount, String toCurrencyType, int toAmount) {
        if (amount <= 0 || balance(userId, currencyType) < amount) {
            return null;
        }
        setBalance(userId, currencyType, balance(userId, currencyType) - amount);
        setBalance(userId, toCurrencyType, balance(userId, toCurrencyType) + toAmount);
        Trade trade = newTrade(userId, currencyType, amount);
        trade.toCurrencyType = toCurrencyType;
        trade.toAmount = toAmount;
        return trade;
    }

    /** Takes the extract point's amount for its money. @return the record, or null when the balance is short */
    public synchronized Trade extract(long userId, ExtractPoint point) {
        if (balance(userId, point.currencyType) < point.amount) {
            return null;
        }
        setBalance(userId, point.currencyType, balance(userId, point.currencyType) - point.amount);
        Trade trade = newTrade(userId, point.currencyType, point.amount);
        trade.money = point.money;
        trade.state = "0";
        return trade;
    }

    private Trade newTrade(long userId, String currencyType, int amount) {
        Trade trade = new Trade();
        trade.userId = userId;
        trade.transactionId = nextTransactionId();
        trade.currencyType = currencyType;
        trade.amount = amount;
        trade.createTime = System.currentTimeMillis();
        trades.add(trade);
        return trade;
    }

    /** The user's exchanges (extracts false) or cash-outs (true), newest first. */
    public synchronized List<Trade> trades(long userId, boolean extracts) {
        List<Trade> list = new ArrayList<Trade>();
        for (Trade trade : trades) {
            if (trade.userId == userId && (trade.toCurrencyType == null) == extracts) {
                list.add(0, trade);
            }
        }
        return list;
    }

    public synchronized Notify addNotify(long toUserId, User from, String notifyType, String content, String ext) {
        Notify notify = new Notify();
        notify.toUserId = toUserId;
        notify.fenberixId = from.userId;
        notify.nickname = from.nickname;
        notify.iconUrl = from.iconUrl;
        notify.notifyType = notifyType;
        notify.notifyContent = content;
        notify.ext = ext;
        notify.timestamp = System.currentTimeMillis();
        notifies.add(notify);
        return notify;
    }

    /** Notices to the user of a type (all types when null), newest first. */
    public synchronized List<Notify> notifiesTo(long userId, String notifyType) {
        List<Notify> list = new ArrayList<Notify>();
        for (Notify notify : notifies) {
            if (notify.toUserId == userId && (notifyType == null || notifyType.equals(notify.notifyType))) {
                list.add(0, notify);
            }
        }
        return list;
    }

    /** The user's settings (key -> value). */
    public synchronized Map<String, String> configs(long userId) {
        Map<String, String> map = configs.get(userId);
        return map == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<String, String>(map);
    }

    public synchronized void setConfig(long userId, String key, String value) {
        Map<String, String> map = configs.get(userId);
        if (map == null) {
            map = new LinkedHashMap<String, String>();
            configs.put(userId, map);
        }
        map.put(key, value);
    }

    public synchronized String wxAccount(long userId) {
        return wxAccounts.get(userId);
    }

    public synchronized void setWxAccount(long userId, String wxAccount) {
        wxAccounts.put(userId, wxAccount);
    }

    /** True when the code is the one last issued for the phone and still valid (it stays usable). */
    public synchronized boolean smsCodeValid(String phone, Integer code) {
        SmsCode sms = smsCodes.get(phone);
        return sms != null && code != null && sms.code == code && System.currentTimeMillis() <= sms.expireAt;
    }
}
