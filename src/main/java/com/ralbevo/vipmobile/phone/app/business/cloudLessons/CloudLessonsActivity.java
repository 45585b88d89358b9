/*
 * Shows a two-column grid of cloud lecture courses under a drop-down filter menu, and lets the
 * user book, cancel, enter or share a course. Work runs through a flux loop: the activity asks
 * CloudLessonsCreator for categories, the list, booking, cancelling, entering or share data, and
 * each result comes back as a CloudLessonsStore change event handled by
 * CloudLessonsStoreChangeEvent. The category event builds the menu, and menu picks change the
 * shared cloudCourseListRequest and reload the list. tempDataBean and bookConsultantName carry the
 * chosen course from the tap to the matching result event.
 */
package com.ralbevo.vipmobile.phone.app.business.cloudLessons;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.selmelia.sessionroomlibrary.base.LogUtil;
import com.selmelia.sessionroomlibrary.util.NoDoubleClickUtils;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.SessionRoomControl;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.TutorMeetPlusControl;
import com.ralbevo.vipmobile.phone.app.data.BookCloudCourseData;
import com.ralbevo.vipmobile.phone.app.data.CloudClassInfoData;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseCancelRequest;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseCategoryData;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseEnterData;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseEnterRequest;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseListRequest;
import com.ralbevo.vipmobile.phone.app.data.CloudCourseShareData;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.dropdownmenu.DropDownMenu;
import com.ralbevo.vipmobile.phone.app.ui.widget.dropdownmenu.OnMenuSelectedListener;
import com.ralbevo.vipmobile.phone.app.utils.DateFormatUtils;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import onekeyshare.OnekeyShare;
import onekeyshare.ShareContentCustomizeCallback;

import org.greenrobot.eventbus.Subscribe;

/**
 * 云讲堂页面
 */

public class CloudLessonsActivity extends BaseActivity implements View.OnClickListener, CloudLessonsAdapter.OnCloudCourseSignupClickListener {

    private ImageView iv_title_left;
    private TextView tv_title_center;

    private final String TAG = CloudLessonsActivity.class.getSimpleName();

    /**
     * Passed to the menu as the number of items it shows at once in one drop-down list.
     */
    private final int MENU_ITEM_SHOW_COUNT = 5;
    private final int mArrowMarginTitleMargin = 20;
    private final int titleTxtSize = 16;

    private FamiliarRecyclerView recyclerView;
    private DropDownMenu mMenu;
    /**
     * Type filter entries from the store, with an "all" placeholder of id 0 put in front when the
     * categories arrive.
     */
    private List<CloudCourseCategoryData.CategoryParent> typeList;
    /**
     * Level filter entries from the store, with an "all" placeholder of id 0 put in front, like
     * typeList.
     */
    private List<CloudCourseCategoryData.CategoryParent> levelList;
    /**
     * One list per menu tab, in tab order: type, level, then the two sort entries, each added only
     * when present; the menu listener relies on this order.
     */
    private List<List<CloudCourseCategoryData.CategoryParent>> allCategoryList;

    private CloudLessonsCreator cloudLessonsCreator;
    private CloudLessonsStore cloudLessonsStore;
    private CloudLessonsAdapter cloudLessonsAdapter;
    /**
     * Latest course list read from the store; it stays null until the first list event brings a
     * non-null list.
     */
    private List<CloudClassInfoData.DataBean> cloudClassInfoDatas;
    /**
     * Filter state shared by every list reload; it is created lazily with defaults and then
     * changed in place by menu picks.
     */
    private CloudCourseListRequest cloudCourseListRequest;
    /**
     * Course whose booking or cancel request is in flight, so the result event knows which item to
     * update in the adapter and which date to show; result handlers set it back to null.
     */
    private CloudClassInfoData.DataBean tempDataBean;
    /**
     * Consultant name saved when a course is booked or entered, and passed on to the classroom
     * control once the enter result arrives.
     */
    private String bookConsultantName;

    /**
     * Wires this screen into the flux setup: the creator is bound to the activity's dispatcher and
     * registered, and the single store is returned so the base class can manage it. onCreate needs
     * cloudLessonsCreator, so this must run first.
     */
    @Override
    public ArrayList<Store> initFlux() {
        cloudLessonsCreator = new CloudLessonsCreator(getDispatcher());
        addCreator(cloudLessonsCreator);

        ArrayList<Store> stores = new ArrayList<Store>();
        cloudLessonsStore = new CloudLessonsStore();
        stores.add(cloudLessonsStore);
        return stores;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_lessons);
        initView();

        // Only the categories are requested here; the list itself is loaded in onResume, and the
        // menu is built once the category event arrives.
        cloudLessonsCreator.getCategoryData();
    }

    /**
     * Binds the title bar and back arrow, and sets up the course grid with its adapter and sign-up
     * listener. No data is loaded here.
     */
    private void initView() {
        RelativeLayout rl_title = (RelativeLayout) this.findViewById(R.id.rl_public_title);
        tv_title_center = (TextView) this.findViewById(R.id.tv_title_center);
        iv_title_left = (ImageView) this.findViewById(R.id.iv_title_left);
        rl_title.setBackground(getResources().getDrawable(R.drawable.bg_gradient_ralbevo_main));
        iv_title_left.setOnClickListener(this);
        iv_title_left.setVisibility(View.VISIBLE);
        tv_title_center.setText(R.string.cloud_lessons);

        mMenu = (DropDownMenu) findViewById(R.id.menu);
        recyclerView = (FamiliarRecyclerView) findViewById(R.id.rv_cloud_lessons);
        cloudLessonsAdapter = new CloudLessonsAdapter(CloudLessonsActivity.this, 1);
        // Two columns, scrolling vertically, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(cloudLessonsAdapter);
        cloudLessonsAdapter.setOnCloudCourseSignupClickListener(this);
    }

    /**
     * Styles the drop-down menu and wires its selection listener. It needs allCategoryList to be
     * filled first, because the tab count and the menu items come from it, so it is only called at
     * the end of initCategoryData.
     */
    private void initMenuData() {

        // 菜单个数
        mMenu.setmMenuCount(allCategoryList.size());
        // 单一展示个数
        mMenu.setmShowCount(MENU_ITEM_SHOW_COUNT);
        // 是否显示勾号
        mMenu.setShowCheck(true);
        // 菜单标题文字大小
        mMenu.setmMenuTitleTextSize(titleTxtSize);
        // 菜单标题字体颜色
        mMenu.setmMenuTitleTextColor(getResources().getColor(R.color.txt_login_color));
        // 菜单列表文字大小
        mMenu.setmMenuListTextSize(titleTxtSize);
        // 菜单列表字体颜色
        mMenu.setmMenuListTextColor(Color.BLACK);
        // 菜单背景颜色
        mMenu.setmMenuBackColor(getResources().getColor(R.color.white));
        // 菜单向上箭头
        mMenu.setmUpArrow(R.drawable.cloud_arrow_up);
        // 菜单向下箭头
        mMenu.setmDownArrow(R.drawable.cloud_arrow_down);
        // 是否使用条目间隔分割线
        mMenu.setShowDivider(false);
        // 箭头与标题的间隔
        mMenu.setmArrowMarginTitle(mArrowMarginTitleMargin);
        // 设置菜单选中监听器
        mMenu.setMenuSelectedListener(new OnMenuSelectedListener() {

            // Maps the tapped tab to a field of cloudCourseListRequest and reloads. Tab 1 sets the
            // level, tab 2 the sort order, and any other tab (tab 0, the type list) sets the
            // keyword.
            @Override
            public void onSelected(View listview, int itemPosition, int tabPosition) {
                switch (tabPosition) {
                    case 1:
                        // Uses the entry's id as the level; the "all" placeholder has id 0, which
                        // is also the default level in reLoadCloudCourseList.
                        cloudCourseListRequest.setLevel(allCategoryList.get(tabPosition).get(itemPosition).getId());
                        reLoadCloudCourseList();

                        TrackUtils.customTrack(CloudLessonsActivity.this, "\u4e91\u8bb2\u5802", "\u5168\u90e8\u7ea7\u522b", "\u7ea7\u522b", allCategoryList.get(tabPosition).get(itemPosition).getName());
                        break;
                    case 2:
                        // The sort value follows the item position, not the entry id: position 0
                        // (newest) sends 1 and position 1 (hottest) sends 2.
                        if (itemPosition == 0) {
                            cloudCourseListRequest.setIsNewOrHot(1);

                            TrackUtils.customTrack(CloudLessonsActivity.this, "\u4e91\u8bb2\u5802", "\u6700\u65b0", "\u6700\u65b0\u4e0a\u8bfe\u65f6\u95f4", "\u5177\u4f53\u4e0a\u8bfe\u65f6\u95f4");
                        } else if (itemPosition == 1) {
                            cloudCourseListRequest.setIsNewOrHot(2);

                            TrackUtils.customTrack(CloudLessonsActivity.this, "\u4e91\u8bb2\u5802", "\u6700\u70ed", "\u6700\u70ed\u4e0a\u8bfe\u65f6\u95f4", "\u5177\u4f53\u4e0a\u8bfe\u65f6\u95f4");
                        }
                        // After the reload request, the adapter is reset straight away with the
                        // list it already holds; the new list arrives later through the list
                        // event.
                        reLoadCloudCourseList();
                        initRecycleData();
                        break;
                    default:
                        // Picking a type resets the type to 0 and passes the entry id as a string
                        // keyword, so id 7 becomes "7" and the "all" placeholder becomes "0".
                        cloudCourseListRequest.setType(0);
                        cloudCourseListRequest.setKeyword(String.valueOf(allCategoryList.get(tabPosition).get(itemPosition).getId()));
                        reLoadCloudCourseList();

                        TrackUtils.customTrack(CloudLessonsActivity.this, "\u4e91\u8bb2\u5802", "\u5168\u90e8\u5206\u7c7b", "\u7c7b\u522b", allCategoryList.get(tabPosition).get(itemPosition).getName());
                        break;
                }
            }

        });

        // 设置菜单条目
        mMenu.setmMenuItems(allCategoryList);
        mMenu.setIsDebug(false);
    }

    /**
     * Hands the current list to the adapter and installs the item-click handler that opens the
     * sign-up dialog. It runs on every list event, so the listener is replaced each time.
     */
    private void initRecycleData() {
        cloudLessonsAdapter.setData(cloudClassInfoDatas);
        recyclerView.setOnItemClickListener(new FamiliarRecyclerView.OnItemClickListener() {
            /**
             * 课程界面的点击，弹出课程报名对话框
             * @param postion 当前的条目位置
             */
            @Override
            public void onItemClick(FamiliarRecyclerView familiarRecyclerView, View view, int postion) {
                // The adapter may return null for the position; in that case the tap does nothing.
                final CloudClassInfoData.DataBean cloudclassInfoData = cloudLessonsAdapter.getItemPosition(postion);
                if (cloudclassInfoData != null) {
                    TrackUtils.customTrack(CloudLessonsActivity.this, "\u4e91\u8bb2\u5802", "\u8bfe\u7a0b", "\u8bfe\u7a0b\u540d", cloudclassInfoData.getConsultantName());
                    DialogUtils.showCloudClassSignUpDialog(CloudLessonsActivity.this, cloudclassInfoData, getString(R.string.sign_up), new DialogUtils.OnClickSignUpDialogListener() {
                        // Sign-up button. When logged in, it remembers the course in tempDataBean
                        // so the booking result can find it, then asks to book it. Otherwise it
                        // opens the login screen. The dialog closes in both cases.
                        @Override
                        public void onClick(@NonNull DialogInterface mainDialog, int button, TextView tv) {
                            if (UserUtils.isLogin()) {
                                tempDataBean = cloudclassInfoData;
                                cloudLessonsCreator.bookCloudCourse(cloudclassInfoData, UserUtils.isLogin());
                                bookConsultantName = cloudclassInfoData.getConsultantName();

                                TrackUtils.customTrack(CloudLessonsActivity.this, "\u4e91\u8bb2\u5802", "\u62a5\u540d", "\u8bfe\u7a0b\u540d", cloudclassInfoData.getConsultantName());
                            } else {
                                Intent params = new Intent(CloudLessonsActivity.this, LoginActivity.class);
                                startActivity(params);
                            }

                            mainDialog.dismiss();
                        }

                        // Builds an enter request from the course's session id, origin and date,
                        // then asks the creator to enter. The client serial is added only for a
                        // logged-in user, and the saved consultant name is used once the enter
                        // event arrives.
                        @Override
                        public void onEnterInClass(@NonNull DialogInterface dialog, int button, TextView tv) {
                            bookConsultantName = cloudclassInfoData.getConsultantName();
                            CloudCourseEnterRequest cloudCourseEnterRequest = new CloudCourseEnterRequest();
                            cloudCourseEnterRequest.setCourseId(cloudclassInfoData.getSessionId());
                            cloudCourseEnterRequest.setCourseBrand(2);
                            if (UserUtils.isLogin()) {
                                String clientSn = UserUtils.getClientSn();
                                cloudCourseEnterRequest.setClientSn(clientSn);
                            }
                            cloudCourseEnterRequest.setFromwhere(cloudclassInfoData.getFromwhere());
                            cloudCourseEnterRequest.setCloudCourseDate(cloudclassInfoData.getCourseDate());
                            cloudLessonsCreator.enterCloudCourse(cloudCourseEnterRequest, "action_enter_cloud_course_more");

                            TrackUtils.customTrack(CloudLessonsActivity.this, "\u4e91\u8bb2\u5802", "\u8fdb\u5165\u6559\u5ba4", "\u8bfe\u7a0b\u540d", cloudclassInfoData.getConsultantName());
                            dialog.dismiss();
                        }

                        // Cancels the user's booking, sending the client course id and session id
                        // as strings. tempDataBean is set so the cancel result can clear the
                        // booked mark and show the course date.
                        @Override
                        public void onCancelClass(@NonNull DialogInterface dialog, int button, TextView tv) {
                            tempDataBean = cloudclassInfoData;
                            CloudCourseCancelRequest cloudCourseCancelRequest = new CloudCourseCancelRequest();
                            cloudCourseCancelRequest.setClientCourseId(cloudclassInfoData.getClientCourseId() + "");
                            cloudCourseCancelRequest.setClientSn(UserUtils.getClientSn());
                            cloudCourseCancelRequest.setCourseId(cloudclassInfoData.getSessionId() + "");
                            cloudLessonsCreator.cancelCloudCourse(cloudCourseCancelRequest);

                            TrackUtils.customTrack(CloudLessonsActivity.this, "\u4e91\u8bb2\u5802", "\u53d6\u6d88\u8bfe\u7a0b", "\u8bfe\u7a0b\u540d", cloudclassInfoData.getConsultantName());
                            dialog.dismiss();
                        }

                        // Asks for share data for the given session, or sends a logged-out user to
                        // login. The dialog stays open for a logged-in user, and the actual share
                        // panel opens on the share event.
                        @Override
                        public void onShare(@NonNull DialogInterface dialog, int sessionId) {
                            //快速双击事件
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                if (UserUtils.isLogin()) {
                                    cloudLessonsCreator.getShareData(UserUtils.getClientSn(), "RALBEVO", sessionId, "APP");
                                } else {
                                    Intent params = new Intent(CloudLessonsActivity.this, LoginActivity.class);
                                    startActivity(params);
                                    dialog.dismiss();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Reloads the list each time the screen comes back into view, including the first start and
     * the return from the login screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reLoadCloudCourseList();
    }

    /**
     * Sends the shared filter request. On the first call it creates the request with type 0, level
     * 0 and sort 1 (newest), and later calls reuse whatever the menu has set.
     */
    private void reLoadCloudCourseList() {
        if (cloudCourseListRequest == null) {
            cloudCourseListRequest = new CloudCourseListRequest();
            cloudCourseListRequest.setType(0);
            cloudCourseListRequest.setLevel(0);
            cloudCourseListRequest.setIsNewOrHot(1);
        }
        // The login state goes with the request, so the list can differ between logged-in and
        // logged-out users.
        cloudLessonsCreator.getCloudLessonsList(cloudCourseListRequest, "action_cloud_course_list", UserUtils.isLogin());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Receives the store's change events through EventBus, one branch per status string; statuses
     * not listed here are ignored.
     */
    @Subscribe
    public void CloudLessonsStoreChangeEvent(CloudLessonsStore.CloudLessonsStoreChangeEvent freeLectureChangeEvent) {
        switch (freeLectureChangeEvent.status) {
            case "event_get_cloud_course_list":
                LogUtil.d(TAG, "activity get cloud course EVENT_GET_CLOUD_COURSE_LIST..");
                cloudClassInfoDatas = cloudLessonsStore.getCloudClassInfo();
                // A null list leaves the grid as it was.
                if (cloudClassInfoDatas != null) {
                    initRecycleData();
                }

                // A pending course here is treated as a booking that succeeded and whose reload
                // has now returned: it is marked as booked in the adapter and a success dialog
                // shows its formatted date. It is cleared afterwards so later reloads don't show
                // the dialog again.
                if (tempDataBean != null) {
                    cloudLessonsAdapter.addBookSucessData(tempDataBean);

                    String classInfoStr = "";
                    if (tempDataBean != null) {
                        classInfoStr = DateFormatUtils.datesFormater(tempDataBean.getCourseDate());
                    }
                    DialogUtils.showConfirmDialog(this, getString(R.string.sign_up_success) + "\n" + classInfoStr + "\n" + getString(R.string.tips_three_minutes), null, new DialogUtils.OnClickDialogListener() {
                        @Override
                        public void onClick(@NonNull DialogInterface dialog, int button) {
                            dialog.dismiss();
                        }
                    });
                    tempDataBean = null;
                }

                break;
            case "event_get_cloud_course_category":
                LogUtil.d(TAG, "activity get cloud course EVENT_GET_CLOUD_COURSE_CATEGORY..");
                // The placeholder is put at index 0 of the list the store returned, so it is both
                // the first menu entry and the default tab title.
                typeList = cloudLessonsStore.getCloudCourseCategory().getTypeList();
                CloudCourseCategoryData.CategoryParent categoryParent = new CloudCourseCategoryData.CategoryParent();
                categoryParent.setId(0);
                categoryParent.setName(getString(R.string.category_type));
                typeList.add(0, categoryParent);
                CloudCourseCategoryData.CategoryParent categoryParent1 = new CloudCourseCategoryData.CategoryParent();
                levelList = cloudLessonsStore.getCloudCourseCategory().getLevelList();
                categoryParent1.setId(0);
                categoryParent1.setName(getString(R.string.category_level));
                levelList.add(0, categoryParent1);
                // A fresh list on each category event stops tabs from piling up if categories
                // arrive more than once.
                allCategoryList = new ArrayList<>();
                initCategoryData();
                break;
            case "event_get_book_cloud_course_result":
                LogUtil.d(TAG, "activity get book cloud course EVENT_GET_BOOK_CLOUD_COURSE_RESULT..");
                BookCloudCourseData bookCloudCourseResult = cloudLessonsStore.getBookCloudCourseResult();
                // Only result code 100000 counts as success. The success dialog is not shown here;
                // it waits for the list reload this starts, with tempDataBean still set.
                if (bookCloudCourseResult != null && bookCloudCourseResult.getCode() == 100000) {
                    reLoadCloudCourseList();

                    TrackUtils.customTrack(this, "\u4e91\u8bb2\u5802", "\u62a5\u540d\u5f39\u7a97", "\u7acb\u5373\u62a5\u540d", "\u6210\u529f");
                } else {
                    // Any other code drops the pending course, so no success dialog is shown.
                    tempDataBean = null;
                }
                break;
            // Falls through on purpose. Booking, cancel and share failures all close the progress
            // view and drop the pending course.
            case "event_get_book_cloud_course_failed":
                LogUtil.d(TAG, "activity get book cloud course EVENT_GET_BOOK_CLOUD_COURSE_FAILED..");
            case "event_cancel_cloud_course_failed":
            case "event_share_cloud_course_failed":
                dismiss();
                tempDataBean = null;
                break;
            case "event_enter_cloud_course":
                LogUtil.d(TAG, "activity enter cloud course EVENT_ENTER_CLOUD_COURSE..");
                CloudCourseEnterData.DataBean dataBean = cloudLessonsStore.getEnterCloudcourse();
                // Courses flagged for TutorMeetPlus open with their token and session serial, and
                // other courses go through SessionRoomControl. A null result opens nothing and is
                // tracked as a failure.
                if (dataBean != null && dataBean.isUseTutormeetPlus()) {
                    TutorMeetPlusControl tutorMeetPlusControl = new TutorMeetPlusControl(this, dataBean.gettMPlusToken());
                    tutorMeetPlusControl.enterCloudLessonTutorMeetPlus(bookConsultantName, dataBean.getSessionSn());
                } else if (dataBean != null) {
                    SessionRoomControl sessionRoomControl = new SessionRoomControl(this);
                    sessionRoomControl.startTutorMeetInit(dataBean, bookConsultantName);
                }
                if (dataBean != null) {
                    TrackUtils.customTrack(this, "\u4e91\u8bb2\u5802", "\u767b\u5f55", "\u7ed3\u679c", "\u6210\u529f");
                } else {
                    TrackUtils.customTrack(this, "\u4e91\u8bb2\u5802", "\u767b\u5f55", "\u7ed3\u679c", "\u5931\u8d25");
                }
                break;
            case "event_cancel_cloud_course":
                LogUtil.d(TAG, "activity cancel cloud course EVENT_CANCEL_CLOUD_COURSE..");
                // Only the status "OK" shows the cancel dialog and clears the booked mark. The
                // pending course is cleared in every case.
                if (("OK").equals(cloudLessonsStore.getCancelCloudCourse().getStatu())) {
                    String classInfoStr = "";
                    if (tempDataBean != null) {
                        classInfoStr = DateFormatUtils.datesFormater(tempDataBean.getCourseDate());
                    }
                    DialogUtils.showConfirmDialog(this, getString(R.string.tips_cancel_cloud_lesson) + "\n" + classInfoStr + " " + getString(R.string.cancel_cloud_lesson_sucess), null, new DialogUtils.OnClickDialogListener() {
                        @Override
                        public void onClick(@NonNull DialogInterface dialog, int button) {
                            dialog.dismiss();
                        }
                    });

                    cloudLessonsAdapter.cancelBookSucessData(tempDataBean);
                }
                tempDataBean = null;
                break;
            case "event_share_cloud_course":
                CloudCourseShareData.DataBean shareDataBean = cloudLessonsStore.getShareCloudCourse();
                initshare(shareDataBean);
                break;
        }
    }

    /**
     * Shows the progress view, records the share event, opens the share panel and closes the
     * progress view again, all in one call.
     */
    private void initshare(CloudCourseShareData.DataBean shareDataBean) {
        showProgress();
        TrackUtils.customTrack(this, "\u4e91\u8bb2\u5802", "\u5206\u4eab");
        share(shareDataBean);
        dismiss();
    }

    /**
     * Opens the one-key share panel for the course. The common text, banner image and link are set
     * on the panel, and the title is set per platform in the callback.
     */
    private void share(final CloudCourseShareData.DataBean shareDataBean) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // WeChat friends get the raw topic as the title, while WeChat Moments get the topic placed
        // into a format string. Other platforms keep the common text with no title set here.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (Wechat.NAME.equals(platform.getName())) {
                    paramsToShare.setTitle(shareDataBean.getTopic());
                } else if (WechatMoments.NAME.equals(platform.getName())) {
                    String content = String.format(getString(R.string.cloud_share_content), shareDataBean.getTopic());
                    paramsToShare.setTitle(content);
                }
            }
        });
        oks.setText(getString(R.string.cloud_share_content_sec));
        oks.setImageUrl(shareDataBean.getNewBannerUrl());
        // The link is built from the share item's ID, with a share flag added as a query
        // parameter.
        oks.setUrl("https://opencourse.lessons.example/detailpage/" + shareDataBean.getID() + "?isShare=1");
        oks.show(this);
    }

    /**
     * Fills allCategoryList in tab order (type, level, sort) and sets the default tab titles, then
     * builds the menu. A null type or level list is left out, and its title stays empty.
     */
    private void initCategoryData() {
        String typeTitle = "";
        String leveTitle = "";
        if (typeList != null) {
            allCategoryList.add(typeList);

            // Index 0 is the "all" placeholder inserted by the category event, so the tab starts
            // with its label.
            typeTitle = typeList.get(0).getName();
        }
        if (levelList != null) {
            allCategoryList.add(levelList);
            leveTitle = levelList.get(0).getName();
        }

        // 最新和最热
        List<CloudCourseCategoryData.CategoryParent> newList = new ArrayList<CloudCourseCategoryData.CategoryParent>();
        // Builds the two sort entries: id 0 for newest and id 1 for hottest. The listener maps
        // them by position, not by id.
        for (int x = 0; x < 2; x++) {
            CloudCourseCategoryData.CategoryParent category = new CloudCourseCategoryData.CategoryParent();
            if (x == 0) {
                category.setId(0);
                category.setName(getString(R.string.sort_create_time));
            } else if (x == 1) {
                category.setId(1);
                category.setName(getString(R.string.sort_hot));
            }
            newList.add(category);
        }
        allCategoryList.add(newList);

        // Default titles: the type placeholder, the level placeholder and "newest", matching the
        // default request (type 0, level 0, sort 1).
        String[] strings = {typeTitle, leveTitle, newList.get(0).getName()};
        mMenu.setDefaultMenuTitle(strings);
        initMenuData();
    }

    /**
     * Only the back arrow is handled; it closes the screen and records a tracking event.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                this.finish();

                TrackUtils.customTrack(this, "\u4e91\u8bb2\u5802", "\u8fd4\u56de");
                break;
            default:
                break;
        }
    }

    /**
     * Booking from the adapter's sign-up button, behind a yes/no confirm dialog. Button 0 (yes)
     * books like the item dialog does, or sends a logged-out user to login. Button 1 just closes
     * the dialog.
     */
    @Override
    public void onCloudCourseSignupClickListener(final View view, final CloudClassInfoData.DataBean dataBean) {
        DialogUtils.showConfirmDialog(this, getString(R.string.confir_signup), getString(R.string.upgrade_yes), getString(R.string.upgrade_no), new DialogUtils.OnClickDialogListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int button) {
                if (button == 0) {
                    if (UserUtils.isLogin()) {
                        tempDataBean = dataBean;
                        cloudLessonsCreator.bookCloudCourse(dataBean, UserUtils.isLogin());
                        bookConsultantName = dataBean.getConsultantName();

                        TrackUtils.customTrack(CloudLessonsActivity.this, "\u4e91\u8bb2\u5802", "\u62a5\u540d", "\u8bfe\u7a0b\u540d", dataBean.getConsultantName());
                    } else {
                        Intent params = new Intent(CloudLessonsActivity.this, LoginActivity.class);
                        startActivity(params);
                    }
                    dialog.dismiss();
                } else if (button == 1) {
                    dialog.dismiss();
                }

            }
        });
    }

    /**
     * Enter action from the adapter. It builds the same request as the dialog's enter button, with
     * no dialog to close, and the classroom opens on the enter event.
     */
    @Override
    public void onEnterInCloudCourseClickListener(final View view, final CloudClassInfoData.DataBean dataBean) {
        bookConsultantName = dataBean.getConsultantName();
        CloudCourseEnterRequest cloudCourseEnterRequest = new CloudCourseEnterRequest();
        cloudCourseEnterRequest.setCourseId(dataBean.getSessionId());
        cloudCourseEnterRequest.setCourseBrand(2);
        if (UserUtils.isLogin()) {
            cloudCourseEnterRequest.setClientSn(UserUtils.getClientSn());
        }
        cloudCourseEnterRequest.setFromwhere(dataBean.getFromwhere());
        cloudCourseEnterRequest.setCloudCourseDate(dataBean.getCourseDate());
        cloudLessonsCreator.enterCloudCourse(cloudCourseEnterRequest, "action_enter_cloud_course_more");

        TrackUtils.customTrack(this, "\u4e91\u8bb2\u5802", "\u8fdb\u5165\u6559\u5ba4", "\u8bfe\u7a0b\u540d", dataBean.getConsultantName());
    }

}
