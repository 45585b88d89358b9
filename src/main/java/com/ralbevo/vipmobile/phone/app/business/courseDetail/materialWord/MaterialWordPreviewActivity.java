/*
 * Shows a material and its word list as two tabs in a pager, built from the MaterialWordData
 * passed in the launching intent. onCreate binds the views, then initUI fills the tab titles and
 * fragments, picks the starting tab and shows the word-book icon only when the app config allows
 * words. Tapping that icon opens VocabularyActivity for a result. On return, onActivityResult
 * raises isNeedWord, and onResume, which runs after it, reloads the material's words through the
 * creator. onPause clears the flag, so each return triggers one reload.
 */
package com.ralbevo.vipmobile.phone.app.business.courseDetail.materialWord;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.courseDetail.materialPreview.MaterialPreviewFragment;
import com.ralbevo.vipmobile.phone.app.business.courseDetail.word.MaterialWordCreator;
import com.ralbevo.vipmobile.phone.app.business.courseDetail.word.MaterialWordFragment;
import com.ralbevo.vipmobile.phone.app.business.vocabularys.VocabularyActivity;
import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.data.MaterialWordData;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.PhotoViewPager;
import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MaterialWordPreviewActivity extends BaseActivity {

    private static final String TAG = MaterialWordPreviewActivity.class.getSimpleName();

    /**
     * Tab fragments, kept in the same order as titles so that tab i shows fragment i.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    private TabLayout tl_title;

    private PhotoViewPager vp_content;

    private ImageView iv_back;

    private ImageView iv_word;

    private MaterialWordCreator materialWordCreator;

    private MaterialWordAdapter materialWordAdapter;

    private MaterialWordData materialWordData;

    /**
     * Request code for the VocabularyActivity launch, matched again in onActivityResult.
     */
    private int REQUEST_CODE = 1;

    /**
     * Set only by onActivityResult and cleared in onPause, so onResume reloads the words once
     * after the user comes back from the vocabulary screen.
     */
    private boolean isNeedWord = false;

    @Override
    public ArrayList<Store> initFlux() {
        // Registers a creator used only to dispatch word reloads; the activity supplies no stores
        // of its own.
        materialWordCreator = new MaterialWordCreator(Dispatcher.get());
        addCreator(materialWordCreator);
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        LogUtils.i(TAG, "onCreate");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_material_word_preview);

        iv_back = (ImageView) findViewById(R.id.iv_back);

        iv_word = (ImageView) findViewById(R.id.iv_word);

        tl_title = (TabLayout) findViewById(R.id.tl_title);

        vp_content = (PhotoViewPager) findViewById(R.id.vp_content);

        iv_back.setOnClickListener(onClickListener);

        iv_word.setOnClickListener(onClickListener);

        vp_content.setLocked(true);

        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True only right after VocabularyActivity returns. The reload uses the same
        // getWordsByMaterialSn as the words tab, so the same load actions are dispatched.
        if (isNeedWord) {
            materialWordCreator.getWordsByMaterialSn(materialWordData.getMaterialSn());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isNeedWord = false;
    }

    /**
     * 初始化界面
     */
    private void initUI() {

        LogUtils.i(TAG, "initUI");

        Intent intent = getIntent();
        // Without this extra, materialWordData stays null and all of the tab setup below is
        // skipped, leaving an empty pager.
        if (intent.hasExtra("KEY_MATERIA_WORD_DATA")) {
            materialWordData = (MaterialWordData) intent.getSerializableExtra("KEY_MATERIA_WORD_DATA");
        }

        if (materialWordData != null) {
            titles.add(getString(R.string.material_preview_ma_title));
            titles.add(getString(R.string.material_preview_word_title));

            // Index 0 is the material preview and index 1 the word list, matching the order of
            // titles above.
            fragments.add(MaterialPreviewFragment.newInstance(materialWordData));
            fragments.add(MaterialWordFragment.newInstance(materialWordData.getMaterialSn()));

            materialWordAdapter = new MaterialWordAdapter(getSupportFragmentManager(), this, fragments, titles);
            vp_content.setAdapter(materialWordAdapter);

            // Any selected index other than 0 opens the word tab; for example, 1 and 2 both select
            // item 1.
            if (materialWordData.getSelectedIndex() == 0) {
                LogUtils.i(TAG, "initUI selected materia");
                vp_content.setCurrentItem(0);
            } else {
                LogUtils.i(TAG, "initUI selected word");
                vp_content.setCurrentItem(1);
            }


            // Linked after the adapter and current item are set, so the tabs take their labels
            // from the adapter's page titles and start on the chosen page.
            tl_title.setupWithViewPager(vp_content);

            AppConfigData.JsonResultBean appConfigData = AppConfigUtils.getConfig();

            // Config switch; when it is off, the word-book entry point is hidden.
            if (appConfigData.getIsShowWords()) {
                iv_word.setVisibility(View.VISIBLE);
            } else {
                iv_word.setVisibility(View.GONE);
            }
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both icons share one listener and are told apart by view id.
            if (v.getId() == iv_back.getId()) {
                finish();
            } else if (v.getId() == iv_word.getId()) {
                startActivityForResult(new Intent(MaterialWordPreviewActivity.this, VocabularyActivity.class), REQUEST_CODE);
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i(TAG, " onActivityResult");
        // The result code and data are ignored; any return from this request marks the words for
        // reload.
        if (requestCode == REQUEST_CODE) {
            isNeedWord = true;
        }
    }
}
