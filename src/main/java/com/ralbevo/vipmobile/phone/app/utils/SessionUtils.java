/*
 * Static helpers that turn the user's config and contract into session-type lists, label and group
 * class rows for list display, build the JSON booking payload and the booking and cancelling
 * dialog text, and classify class slots by status code. Session types are int codes. Their display
 * names come from the config's local map, keyed by the code as a decimal string and read through
 * UserUtils.getConfig(). Contract data comes from UserUtils.getEffectiveContract(). The class has
 * no fields, so every result depends only on the arguments and on what UserUtils and CalendarUtils
 * return at the moment of the call.
 */
package com.ralbevo.vipmobile.phone.app.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ralbevo.vipmobile.phone.app.data.EffectiveContractData;
import com.selmelia.business.databean.startup.TutorConfig;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.able.ISelectedClassGroup;
import com.ralbevo.vipmobile.phone.app.able.ISessionType;
import com.ralbevo.vipmobile.phone.app.able.ISubscribeResultGroup;
import com.ralbevo.vipmobile.phone.app.data.BookedCoursDataConverted;
import com.ralbevo.vipmobile.phone.app.data.ListBaseEntry;
import com.ralbevo.vipmobile.phone.app.data.SessionTypeData;
import com.ralbevo.vipmobile.phone.app.data.SessionTypeInfoData;
import com.ralbevo.vipmobile.phone.app.data.SubscribeClassInfoData;
import com.ralbevo.vipmobile.phone.app.data.TimeData;
import com.ralbevo.vipmobile.phone.app.data.comparator.ComparatorAvailableSessionType;
import com.ralbevo.vipmobile.phone.app.data.comparator.ComparatorSubscribeResultGroup;
import com.ralbevo.vipmobile.phone.app.ui.widget.UniverseWeekPicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionUtils {

    /**
     * Adds one entry for each time a config key appears in the contract's effective session types
     * and another for each time it appears in its available session types. A code found in both
     * arrays is therefore added twice before removeDuplicate runs. If the config or the contract
     * is null the loops are skipped and an empty entry is returned. Example: config keys {1, 6},
     * effective [1] and available [1, 6] give [1, 1, 6] before filtering.
     */
    public static ListBaseEntry<SessionTypeData> getAvaliableSessionType() {
        List<SessionTypeData> list = new ArrayList<SessionTypeData>();

        TutorConfig configData = UserUtils.getConfig();
        EffectiveContractData.Data effectiveData = UserUtils.getEffectiveContract();
        if (configData != null && effectiveData != null) {
            for (Map.Entry<String, String> entry : configData.getLocal().entrySet()) {
                // Config keys must be decimal integer strings; any other key makes
                // Integer.parseInt throw NumberFormatException out of this method.
                int key = Integer.parseInt(entry.getKey());
                int[] effectiveSessionType = effectiveData.getEffectiveSessionType();
                if (effectiveSessionType != null && effectiveSessionType.length > 0) {
                    for (int sessionType : effectiveSessionType) {
                        if (sessionType == key) {
                            list.add(new SessionTypeData(entry.getValue(),key));
                        }
                    }
                }
                if (effectiveData.getAvailableSessionType() != null && effectiveData.getAvailableSessionType().length > 0) {
                    for (int sessionType : effectiveData.getAvailableSessionType()) {
                        if (sessionType == key) {
                            list.add(new SessionTypeData(entry.getValue(),key));
                        }
                    }
                }
            }
        }

        // Filtering runs before deduplication and sorting, so excluded codes never reach the
        // comparator.
        filterSessionType(list);
        ListBaseEntry<SessionTypeData> listEntry = new ListBaseEntry<>(removeDuplicate(list));

        Collections.sort(listEntry.getList(),new ComparatorAvailableSessionType());

        return listEntry;
    }

    /**
     * Removes, in place, every entry whose code is 91 or 96. It uses Iterator.remove, so the list
     * can change during the walk without a ConcurrentModificationException. A null or empty list
     * is left as it is.
     */
    public static void filterSessionType(List<SessionTypeData> list) {
        if (list != null && list.size() > 0) {
            LogUtils.d("test","size = "+list.size());
            for (Iterator<SessionTypeData> it = list.iterator(); it.hasNext();) {
                SessionTypeData sessionTypeData = it.next();
                if (sessionTypeData.getSessionType() == 91 || sessionTypeData.getSessionType() == 96) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Keeps the first occurrence of each element, compared with equals, in input order, and
     * returns a new list without changing the input. The first element is added before the loop,
     * so the loop finds it already present and skips it. A null list throws NullPointerException
     * on isEmpty.
     */
    public static List<SessionTypeData> removeDuplicate(List<SessionTypeData> list) {
        ArrayList<SessionTypeData> list1 = new ArrayList<>();

        if (!list.isEmpty()) {
            list1.add(list.get(0));
        }

        for (SessionTypeData data : list) {
            if (!contains(list1, data)) {
                list1.add(data);
            }
        }

        return list1;
    }

    @NonNull
    private static Boolean contains(ArrayList<SessionTypeData> list,SessionTypeData data) {
        Boolean flag = false;
        for (SessionTypeData data1 : list) {
            if (data1.equals(data)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    public static String getSessionType(int sessionType) {
        // Returns "" when there is no config, and Map.get's null when the config has no entry for
        // the code.
        return UserUtils.getConfig() != null ? UserUtils.getConfig().getLocal().get(String.valueOf(sessionType)) : "";
    }

    /**
     * 课程类型处理
     * @param e
     */
    public static <E extends ISessionType> void transformatSessionType(List<E> e) {
        // A null or empty list returns here, so the config is read only when there are rows to
        // label.
        if (e != null) {
            if (e.size() == 0) {
                return ;
            }
        } else {
            return ;
        }

        TutorConfig configData = UserUtils.getConfig();
        if (configData != null && e != null) {

            // For each config entry, every row whose code equals the parsed key gets that entry's
            // name. Rows whose code matches no key keep their previous session value. The key is
            // parsed again for every row.
            for (Map.Entry<String, String> entry : configData.getLocal().entrySet()) {
                for (E subscribedRow : e) {
                    if (subscribedRow.getSessionType() == Integer.parseInt(entry.getKey())) {
                        subscribedRow.setSessionValue(entry.getValue());
                    }
                }
            }
        }
    }

    /**
     * 选课中列表处理
     * @param context
     * @param selectedData
     */
    public static <E extends ISelectedClassGroup> void transformatSelectedClassGroup(Context context,List<E> selectedData) {

        // A null list throws NullPointerException here. Only neighbouring rows are compared, so
        // the list should already be in start-time order; same-day rows that are not adjacent each
        // get their own date header.
        if (selectedData.size() == 0) {
            return ;
        }

        // Each row first gets its own date header and no underline. If it falls on the same day as
        // the row before, its header is blanked and the previous row is marked for an underline.
        // That mark is set after the previous row's own reset, so it stays. Example: starts on
        // days A, A, B give headers [A, "", B] and underlines [true, false, false].
        for (int i =0;i < selectedData.size();i++) {
            ISelectedClassGroup classGroup = selectedData.get(i);
            classGroup.setGroupDateName(CalendarUtils.getFormatDateMsg(context, classGroup.getStartTime()));
            classGroup.setIsShowGroupUnderline(false);
            if (i != 0) {
                ISelectedClassGroup preClassGroup = selectedData.get(i -1);
                if (CalendarUtils.isSameDay(classGroup.getStartTime(), preClassGroup.getStartTime())) {
                    classGroup.setGroupDateName("");
                    preClassGroup.setIsShowGroupUnderline(true);
                }
            }
        }
    }

    /**
     * True for codes 10, 20, 35, 78, 81, 93, 96 and 99. These codes add lobbySn in
     * getReserveClassListString and, when no earlier branch applies, get the 12-day window in
     * getEndTimeForSubscribeClassInfoList.
     */
    public static Boolean isSpecialSession(ISessionType sessionTypeData) {
        return sessionTypeData.getSessionType() == 10 || sessionTypeData.getSessionType() == 20
                || sessionTypeData.getSessionType() == 99
                || sessionTypeData.getSessionType() == 96
                || sessionTypeData.getSessionType() == 78
                || sessionTypeData.getSessionType() == 81
                || sessionTypeData.getSessionType() == 93
                || sessionTypeData.getSessionType() == 35;
    }

    public static Boolean isToeicSession(ISessionType sessionTypeData) {
        // True for codes 20, 33 and 35; codes 20 and 35 are also special sessions.
        return sessionTypeData.getSessionType() == 33 || sessionTypeData.getSessionType() == 20
                || sessionTypeData.getSessionType() == 35;
    }

    /**
     * Returns a new list of the rows that start within the day beginning at data.timeLong, kept in
     * input order; the input list is not changed.
     */
    public static ArrayList<SubscribeClassInfoData.SubscribeClassInfo> getSameDaySubscribeClassInfo(UniverseWeekPicker.WeekOfDayData data,List<SubscribeClassInfoData.SubscribeClassInfo> list) {
        long beginTime = data.timeLong;
        // Half-open window [timeLong, timeLong + 86,400,000 ms). A class starting exactly at the
        // next midnight value belongs to the next day.
        long endTime = data.timeLong + CalendarUtils.ONE_DAY_MILLISECOND;

        ArrayList<SubscribeClassInfoData.SubscribeClassInfo> resultList = new ArrayList<>();
        for (int i =0;i < list.size();i++) {
            SubscribeClassInfoData.SubscribeClassInfo subscribeClassInfo = list.get(i);
            if (subscribeClassInfo.getStartTime() >= beginTime && subscribeClassInfo.getStartTime() < endTime) {
                resultList.add(subscribeClassInfo);
            }
        }

        return resultList;
    }

    /**
     * Builds a JSON array with one object per class. Each object holds the caller's clientSn and
     * isSessionNow flag, the class's start time and session type, lobbySn for special sessions
     * only, and the contract number from getSessionTypeByContractSn. An empty list gives "[]".
     */
    public static String getReserveClassListString(String clientSn, List<SubscribeClassInfoData.SubscribeClassInfo> reserveClassList, Boolean isSessionNow){

        String resultStr = null;
        try {
            JSONArray array = new JSONArray();
            for (SubscribeClassInfoData.SubscribeClassInfo reserveClass :reserveClassList){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("clientSn", clientSn);
                jsonObject.put("startTime", reserveClass.getStartTime());
                jsonObject.put("sessionType", reserveClass.getSessionType());
                if (isSpecialSession(reserveClass)) {
                    jsonObject.put("lobbySn", reserveClass.getClassDetail().getLobbySn());
                }

                jsonObject.put("isSessionNow", isSessionNow);
                jsonObject.put("contractSn",getSessionTypeByContractSn(reserveClass.getSessionType()));

                array.put(jsonObject);

            }
            // This is reached only if every element was built. Any exception above, such as a
            // JSONException or a NullPointerException from a missing class detail or contract, is
            // printed and the method returns null rather than partial JSON.
            resultStr = array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultStr;
    }

    /**
     * Scans the effective contracts in order and returns the contract number of the first one
     * whose available session types contain the code, or 0 if none does. A null contract or null
     * array throws NullPointerException.
     */
    public static int getSessionTypeByContractSn(int sessionType) {
        int contractSn = 0;

        EffectiveContractData.Data effectiveData = UserUtils.getEffectiveContract();
        for (EffectiveContractData.EffectiveContract effectiveContract : effectiveData.getEffectiveContract()) {
            for (int effectiveSessionType : effectiveContract.getAvailableSessionType()) {
                if (effectiveSessionType == sessionType) {
                    return effectiveContract.getContractSn();
                }
            }
        }

        return contractSn;
    }

    /**
     * 预约确认信息，按课程类型分组列出上课时间
     * @param context
     * @param reserveClassList
     * @return
     */
    public static String getDialogConfirmMsg(Context context, List<SubscribeClassInfoData.SubscribeClassInfo> reserveClassList) {
        StringBuffer stringBuffer = new StringBuffer();
        List<String> keys = new ArrayList<>();

        // First pass: collects distinct session values in first-seen order. An empty value already
        // stored as a key is never matched, so every row with a null or empty value adds a key of
        // its own. Example: rows (A, 10:00), (B, 11:00), (A, 12:00) give keys [A, B].
        for (SubscribeClassInfoData.SubscribeClassInfo data2 : reserveClassList) {
            Boolean status = false;
            if (keys.size() > 0) {
                for (String str : keys) {
                    if (!TextUtils.isEmpty(str)) {
                        if (str.equals(data2.getSessionValue())) {
                            status = true;
                        }
                    }
                }
            }
            if (!status) {
                keys.add(data2.getSessionValue());
            }
        }
        // Each group then appends three formatted resource strings (key, count, key), a newline,
        // its time lines and a blank line. From the example, A gets count 2 with 10:00 and 12:00,
        // and B gets count 1. Keys that are null or empty match no row in the second pass and
        // print with count 0.
        stringBuffer.append(context.getString(R.string.cap_dialog_msg_subscribe_first));
        for (String key : keys) {

            int size = 0;
            StringBuffer stringBufferTime = new StringBuffer();

            for (SubscribeClassInfoData.SubscribeClassInfo data2 : reserveClassList) {
                if (!TextUtils.isEmpty(data2.getSessionValue())) {
                    if (data2.getSessionValue().equals(key)) {
                        // The separator between date and time in this pattern is a full-width
                        // space (U+3000), not an ASCII space.
                        stringBufferTime.append(CalendarUtils.getDateTimeStrForTimeInMillis(data2.getStartTime(),"MM/dd　HH:mm"));
                        stringBufferTime.append("\n");
                        size ++;
                    }
                }
            }
            String msg1 = String.format(context.getString(R.string.cap_dialog_msg_subscribe_other_01),key);
            String msg2 = String.format(context.getString(R.string.cap_dialog_msg_subscribe_other_02),size);
            String msg3 = String.format(context.getString(R.string.cap_dialog_msg_subscribe_other_03),key);
            stringBuffer.append(msg1);
            stringBuffer.append(msg2);
            stringBuffer.append(msg3);
            stringBuffer.append("\n");
            stringBuffer.append(stringBufferTime.toString());
            stringBuffer.append("\n");
        }

        return stringBuffer.toString();
    }

    /**
     * Groups rows the same way as getDialogConfirmMsg, but each group is headed by the formatted
     * count followed directly by the session value. The first pass calls str.equals without an
     * empty check, so after a null value has been stored as a key, the next row throws
     * NullPointerException.
     */
    public static String getCancelDialogConfirmMsg(Context context, List<BookedCoursDataConverted.Data> reserveClassList) {
        StringBuffer stringBuffer = new StringBuffer();
        List<String> keys = new ArrayList<>();

        for (BookedCoursDataConverted.Data data2 : reserveClassList) {
            Boolean status = false;
            if (keys.size() > 0) {
                for (String str : keys) {
                    if (str.equals(data2.getSessionValue())) {
                        status = true;
                    }
                }
            }
            if (!status) {
                keys.add(data2.getSessionValue());
            }
        }
        stringBuffer.append(context.getString(R.string.cap_lessons_confirm_cancel));
        for (String key : keys) {

            int size = 0;
            StringBuffer stringBufferTime = new StringBuffer();

            for (BookedCoursDataConverted.Data data2 : reserveClassList) {
                if (!TextUtils.isEmpty(data2.getSessionValue())) {
                    if (data2.getSessionValue().equals(key)) {
                        stringBufferTime.append(CalendarUtils.getDateTimeStrForTimeInMillis(data2.getStartTime(),"MM/dd　HH:mm"));
                        stringBufferTime.append("\n");
                        size ++;
                    }
                }
            }
            stringBuffer.append(String.format(context.getString(R.string.cap_dialog_msg_subscribe_other_02),size));
            stringBuffer.append(key);
            stringBuffer.append("\n");
            stringBuffer.append(stringBufferTime.toString());
            stringBuffer.append("\n");
        }

        return stringBuffer.toString();
    }

    /**
     * Same layout as getCancelDialogConfirmMsg, under the cancel-success heading. The second pass
     * calls equals on each row's own session value, so any row with a null value throws
     * NullPointerException. An empty string is grouped and counted like any other value.
     */
    public static String cancelDialogSuccessMsg(Context context, List<BookedCoursDataConverted.Data> reserveClassList) {
        StringBuffer stringBuffer = new StringBuffer();
        List<String> keys = new ArrayList<>();

        for (BookedCoursDataConverted.Data data2 : reserveClassList) {
            Boolean status = false;
            if (keys.size() > 0) {
                for (String str : keys) {
                    if (str.equals(data2.getSessionValue())) {
                        status = true;
                    }
                }
            }
            if (!status) {
                keys.add(data2.getSessionValue());
            }
        }
        stringBuffer.append(context.getString(R.string.cap_lessons_cancel_success));
        for (String key : keys) {

            int size = 0;
            StringBuffer stringBufferTime = new StringBuffer();

            for (BookedCoursDataConverted.Data data2 : reserveClassList) {
                    if (data2.getSessionValue().equals(key)) {
                        stringBufferTime.append(CalendarUtils.getDateTimeStrForTimeInMillis(data2.getStartTime(),"MM/dd　HH:mm"));
                        stringBufferTime.append("\n");
                        size ++;
                    }

            }
            stringBuffer.append(String.format(context.getString(R.string.cap_dialog_msg_subscribe_other_02),size));
            stringBuffer.append(key);
            stringBuffer.append("\n");
            stringBuffer.append(stringBufferTime.toString());
            stringBuffer.append("\n");
        }

        return stringBuffer.toString();
    }

    /**
     * Returns a one-item list: a new class at the instant session time, with the code from
     * getImmeDiatelySessionType. That is the shape getReserveClassListString takes.
     */
    public static List<SubscribeClassInfoData.SubscribeClassInfo> getImmediately(TimeData.Data data) {
        List<SubscribeClassInfoData.SubscribeClassInfo> reserveList = new ArrayList<>();
        SubscribeClassInfoData.SubscribeClassInfo info = new SubscribeClassInfoData.SubscribeClassInfo();
        info.setStartTime(data.getInstantSessionTime());
        info.setSessionType(getImmeDiatelySessionType());
        reserveList.add(info);
        return reserveList;
    }

    public static int getImmeDiatelySessionType() {

        EffectiveContractData.Data effectiveData = UserUtils.getEffectiveContract();

        // Uses the first power session type of the contract, or -1 when that array is null or
        // empty; a null contract throws NullPointerException.
        return effectiveData.getPowerSessionType() != null && effectiveData.getPowerSessionType().length > 0 ? effectiveData.getPowerSessionType()[0] : -1;
    }

    public static String getImmediatelyDialogMsg(Context context, TimeData.Data data) {
        // The heading always names the session type whose code is 6 in the config; with no config
        // the placeholder gets "".
        String cs = String.format(context.getString(R.string.cap_dialog_immediately_msg),getSessionType(6));
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(cs);
        stringBuffer.append("\n");
        stringBuffer.append(CalendarUtils.getDateTimeStrForTimeInMillis(data.getInstantSessionTime(), "MM/dd　HH:mm"));
        return stringBuffer.toString();
    }

    /**
     * 获取开始时间
     * @return
     */
    public static long getBeginTimeForSubscribeClassInfoList(ISessionType data) {
        // The window always starts at the current time; the argument is not read.
        return CalendarUtils.getNowTime();
    }

    /**
     * 获取结束时间
     * @return
     */
    public static long getEndTimeForSubscribeClassInfoList(ISessionType data,Boolean isSubscribeClass) {
        // Code 99 while subscribing ends one day after getNowDayTime(). Code 99 otherwise falls
        // through to the special-session branch and gets 12 days. Code 35 and every other special
        // session get now + 12 days, and codes 80 and 77 get now + 7 days. The rest depend on the
        // user, and the unlimited check comes first, so a user who is both unlimited and
        // power-session gets 7 days.
        long result;
        if (data.getSessionType() == 99 && isSubscribeClass) {
            result = CalendarUtils.getNowDayTime() + CalendarUtils.ONE_DAY_MILLISECOND;
            return result;
        } else {
            Boolean isFreeStudent = UserUtils.isPowerSession();

            //课余用户
            Boolean isAfterStudent = UserUtils.isUnLimit();

            // The day products are int arithmetic. The largest, 12 days, is 1,036,800,000 ms,
            // below Integer.MAX_VALUE, so nothing overflows before the value is widened to long.
            if (data.getSessionType() == 35) {
                result = CalendarUtils.getNowTime() + 12 * 24 * 60 * 60 * 1000;
            } else if (data.getSessionType() == 80 || data.getSessionType() == 77) {
                result = CalendarUtils.getNowTime() + 7 * 24 * 60 * 60 * 1000;
            } else {
                if (isSpecialSession(data)) {
                    result = CalendarUtils.getNowTime() + 12 * 24 * 60 * 60 * 1000;
                } else {
                    if (isAfterStudent) {
                        result = CalendarUtils.getNowTime() + 7 * 24 * 60 * 60 * 1000;
                    } else {
                        // Example: code 1 for a power-session user who is not unlimited ends at
                        // now + 172,800,000 ms.
                        if (isFreeStudent) {
                            result = CalendarUtils.getNowTime() + 2 * 24 * 60 * 60 * 1000;
                        } else {
                            result = CalendarUtils.getNowTime() + 7 * 24 * 60 * 60 * 1000;
                        }
                    }
                }
            }
            return result;
        }
    }

    /**
     * Statuses 1 and 7 are bookable and null is false. The four status predicates test the sets
     * {1, 7}, {4, 8, 9, 10}, {5} and {2, 3}, which share no code.
     */
    public static Boolean isCanSubscribeSession(SubscribeClassInfoData.SubscribeClassInfo data) {
        if (data != null) {
            return data.getSessionStatus() == 1 || data.getSessionStatus() == 7;
        }
        return false;
    }

    public static Boolean isCanConflictSession(SubscribeClassInfoData.SubscribeClassInfo data) {
        if (data != null) {
            return data.getSessionStatus() == 4 || data.getSessionStatus() == 8 || data.getSessionStatus() == 9
                    || data.getSessionStatus() == 10;
        }
        return false;
    }

    public static Boolean isNotOpened(SubscribeClassInfoData.SubscribeClassInfo data) {
        if (data != null) {
            return data.getSessionStatus() == 5;
        }
        return false;
    }

    public static Boolean isSubscribed(SubscribeClassInfoData.SubscribeClassInfo data) {
        if (data != null) {
            return data.getSessionStatus() == 2 || data.getSessionStatus() == 3;
        }
        return false;
    }

    /**
     * Returns the start time of the first bookable row in list order, or 0 if there is none.
     */
    public static long getCanSubscribeSessionStartTime(List<SubscribeClassInfoData.SubscribeClassInfo> subscribeClassInfoList) {
        long result = 0;
        for (int i=0;i < subscribeClassInfoList.size();i++) {
            if (isCanSubscribeSession(subscribeClassInfoList.get(i))) {
                result = subscribeClassInfoList.get(i).getStartTime();
                break;
            }
        }
        return result;
    }

    public static long getCanSubscribeSessionEndTime(List<SubscribeClassInfoData.SubscribeClassInfo> subscribeClassInfoList) {
        long result = Integer.MAX_VALUE;
        // Scans from the end, so it returns the last bookable row's start time. With no bookable
        // row it returns Integer.MAX_VALUE (2,147,483,647) widened to long.
        for (int i=subscribeClassInfoList.size() -1;i >=0;i--) {
            if (isCanSubscribeSession(subscribeClassInfoList.get(i))) {
                result = subscribeClassInfoList.get(i).getStartTime();
                break;
            }
        }
        return result;
    }

    /**
     * 查找同一上课时间的其他已选课程
     * @param subjectSubscribeClassInfo
     * @param subscribedList
     * @return
     */
    public static SubscribeClassInfoData.SubscribeClassInfo getSubscribedOfSubscribeClassInfoList(SubscribeClassInfoData.SubscribeClassInfo subjectSubscribeClassInfo, List<SubscribeClassInfoData.SubscribeClassInfo> subscribedList) {
        // Returns the first row that differs from the subject by equals and has exactly the same
        // start time. It returns null for an empty list, a null subject or no match. A null list
        // throws on size().
        SubscribeClassInfoData.SubscribeClassInfo subscribeClassInfo = null;
        if (subscribedList.size() == 0) {
            return null;
        } else {
            if (subjectSubscribeClassInfo == null) {
                return null;
            } else {
                for (SubscribeClassInfoData.SubscribeClassInfo subscribeClassInfo1 : subscribedList) {
                    if (!subscribeClassInfo1.equals(subjectSubscribeClassInfo)) {
                        //上课时间相同，判为同节课
                        if (subscribeClassInfo1.getStartTime() == subjectSubscribeClassInfo.getStartTime()) {
                            subscribeClassInfo = subscribeClassInfo1;
                            break;
                        }
                    }
                }

                return subscribeClassInfo;
            }
        }
    }

    public static String getDialogConflictClassMsg(Context context, SubscribeClassInfoData.SubscribeClassInfo data) {
        // Returns the conflict prompt followed by a newline; the class argument is not read.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(context.getString(R.string.cap_dialog_title_conflict_msg_yes_no));
        stringBuffer.append("\n");

        return stringBuffer.toString();
    }

    /**
     * 类型:List<SessionTypeInfo>
     * @param src
     * @param infoListEntry
     */
    public static void setSessionTypeList(List<SessionTypeInfoData.SessionTypeInfo> src, ListBaseEntry<SessionTypeInfoData.SessionTypeInfo> infoListEntry) {
        // Clears src first, then turns each literal backslash-n pair in both descriptions into a
        // real newline. This changes the entry's objects in place, and then those same objects are
        // appended to src. A null description throws NullPointerException.
        src.clear();

        for (SessionTypeInfoData.SessionTypeInfo sessionTypeInfo : infoListEntry.getList()) {
            sessionTypeInfo.setDescription1(sessionTypeInfo.getDescription1().replace("\\n","\n"));
            sessionTypeInfo.setDescription2(sessionTypeInfo.getDescription2().replace("\\n","\n"));
        }

        for (SessionTypeInfoData.SessionTypeInfo sessionTypeInfo : infoListEntry.getList()) {
            src.add(sessionTypeInfo);
        }
    }

    public static <E extends ISubscribeResultGroup> void transformatSubscribeResultGroup(Context context, List<E> list) {
        // A null list throws NullPointerException on size(). After sorting, the loop counts
        // successes and failures and records the index of the first failure.
        if (list.size() == 0) {
            return ;
        }

        //排序
        Collections.sort(list, new ComparatorSubscribeResultGroup());

        //成功课程数
        int successSize = 0;
        //失败课程数
        int failSize = 0;

        int failIndex = -1;

        for (int i =0;i< list.size();i++) {
            ISubscribeResultGroup info = list.get(i);
            if (!info.getIsSuccess()){
                if (failIndex == -1) {
                    failIndex = i;
                }
                failSize ++;
            } else {
                successSize ++;
            }
        }

        // The first failed row gets the failure title with the failure count. Otherwise row 0 gets
        // the success title when there are successes. If row 0 is itself a failure, the failure
        // branch wins and no success title is shown. Example: sorted [ok, ok, fail] titles index 0
        // (2 succeeded) and index 2 (1 failed).
        for (int i =0;i< list.size();i++) {
            ISubscribeResultGroup info = list.get(i);
            if (i == failIndex && failSize > 0) {
                info.setIsShowGroupTitle(true);
                info.setGroupTitle(String.format(context.getString(R.string.cap_dialog_msg_subscribe_result_fail), failSize));
            } else if (i == 0 && successSize > 0) {
                info.setIsShowGroupTitle(true);
                info.setGroupTitle(String.format(context.getString(R.string.cap_dialog_msg_subscribe_result_success), successSize));
            } else {
                info.setIsShowGroupTitle(false);
            }
        }

        for (int i =0;i< list.size();i++) {
            ISubscribeResultGroup info = list.get(i);
            // A row is underlined when a next row exists and shows no title. So the last row of
            // each titled group, and the last row of the list, get no underline. In the example
            // above the underlines are [true, false, false].
            if (i + 1 < list.size() && !list.get(i +1).isShowGroupTitle()) {
                info.setIsShowGroupUnderline(true);
            } else {
                info.setIsShowGroupUnderline(false);
            }

        }
    }

    /**
     * Null or empty input becomes "". Only text starting with "LV " is changed, and replace then
     * rewrites every "LV " in it, not just the prefix: "LV 3" becomes "Level 3".
     */
    public static String formatSubcribeClassLevel(String level) {
        String result = level;
        if (TextUtils.isEmpty(level)) {
            result = "";
        } else {
            if (level.indexOf("LV ") == 0) {
                result = level.replace("LV ", "Level ");
            }
        }

        return result;
    }
}
