/*
 * Shows device media in a three-column grid, one page at a time, and lets the user pick items up
 * to a limit. onCreate injects the route extras and sets chooseMode and a page size of 18 on the
 * shared PictureSelectionConfig. It then prepares the grid adapter with auto load-more and starts
 * a folder query. Picking a folder in the popup stores its bucket, resets to page 1 and reloads.
 * Grid taps toggle an item in albumAdapter.selectedMedia. A selectType of 0 limits picking to one
 * item and shows a bottom import button; any other value shows a horizontal strip of picked items.
 */
package com.privovan.yy_photoalbum.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnAlbumItemClickListener;
import com.luck.picture.lib.model.LocalMediaPageLoader;
import com.luck.picture.lib.widget.FolderPopWindow;
import com.pelrezo.qrcode.R;

import java.util.List;

import app.album.adapter.AlbumAdapter;
import app.album.adapter.SelectedMediaAdapter;
import app.album.databinding.SelectPhotoAlbumBinding;
import app.album.listener.ActivityWrapper;
import app.album.listener.DeleteClickListener;
import app.album.listener.FolderQueryListener;
import app.album.listener.MediaQueryListener;
import app.album.model.SelectConfig;
import app.common.DisplayUtils;
import app.common.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import ui.base.BaseActivity;

@Route(path = "/photo_album/photo_album_select_album_activity")//使用ARouter的路由注解
public class SelectPhotoAlbumActivity extends BaseActivity implements OnAlbumItemClickListener,
        OnItemClickListener {
    public static final int NONE = 0;
    public SelectPhotoAlbumBinding binding;
    public SelectedMediaAdapter selectedMediaAdapter;
    public SelectConfig pageInfo;
    public AlbumAdapter albumAdapter;
    public FolderPopWindow folderPopWindow;
    @Autowired(name = "picture_mime_type")
    public int mimeType;
    @Autowired(name = "picture_select_type")
    public int selectType;
    @Autowired(name = "max_select")
    public int maxSelect;
    /**
     * 保存切换的相册id
     */
    public long bucketId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        // Injection must come before the selectType and maxSelect checks below, or they would
        // still hold their field defaults.
        ARouter.getInstance().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.pa_activity_select_photo_album);
        binding.setPresenter(new EmptyCallback());
        // With selectType 0 the max_select extra is overridden to 1, so onItemClick refuses a
        // second pick until the first is unchecked.
        if (selectType == 0) {
            maxSelect = 1;
        }
        pageInfo = new SelectConfig();
        // The loaders built here and in loadMediaPage both read this same getInstance() object, so
        // chooseMode and the page size must be set before either is created.
        PictureSelectionConfig.getInstance().chooseMode = mimeType;
        PictureSelectionConfig.getInstance().pageSize = 18;
        folderPopWindow = new FolderPopWindow(this);
        folderPopWindow.setArrowImageView(binding.arrowIcon);
        folderPopWindow.setOnAlbumItemClickListener(this);
        binding.bottomSingleSelectLayout.setVisibility(selectType == 0 ? View.VISIBLE : View.GONE);
        //初始化适配器
        albumAdapter = new AlbumAdapter(R.layout.pa_item_album);
        binding.mediaRecycler.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(getBaseContext(), 8),
                DisplayUtils.dp2px(getBaseContext(), 8)));
        binding.mediaRecycler.setLayoutManager(new GridLayoutManager(getBaseContext(), 3));
        binding.mediaRecycler.setAdapter(albumAdapter);
        // Turning off change animations affects the notifyItemChanged call in onItemClick, which
        // redraws a single cell after each toggle; the cast requires the animator to be a
        // SimpleItemAnimator.
        if (binding.mediaRecycler.getItemAnimator() != null) {
            ((SimpleItemAnimator) binding.mediaRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Load-more requests go to ActivityWrapper. Turning off loading when the first page does
        // not fill the screen stops a short folder from asking for more pages.
        BaseLoadMoreModule loadMoreModule = albumAdapter.getLoadMoreModule();
        loadMoreModule.setOnLoadMoreListener(new ActivityWrapper(this));
        loadMoreModule.setAutoLoadMore(true);
        albumAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        albumAdapter.getLoadMoreModule().setEnableLoadMore(true);
        albumAdapter.setOnItemClickListener(this);
        // selectedMediaAdapter is only created in this branch, so it stays null when selectType is
        // 0 and refreshSelection must not run then.
        if (selectType != 0) {
            binding.moreImportButton.setVisibility(View.VISIBLE);
            selectedMediaAdapter = new SelectedMediaAdapter(R.layout.pa_item_more_select);
            binding.moreSelectRecycler.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.moreSelectRecycler.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(getBaseContext(), 15),
                    0));
            binding.moreSelectRecycler.setAdapter(selectedMediaAdapter);
            selectedMediaAdapter.setOnItemChildClickListener(new DeleteClickListener(this));
        }
        // 获取设备上已有的相册
        new LocalMediaPageLoader(this, PictureSelectionConfig.getInstance()).loadAllMedia(new FolderQueryListener(this));
    }


    @Override
    public void onItemClick(int position, boolean isCameraFolder, long oldBucketId,
                            String folderName, List<LocalMedia> images) {
        // The passed bucket id becomes the bucket that loadMediaPage queries. The page is reset to
        // 1 so the new folder starts from its first page rather than continuing the previous
        // folder's count.
        bucketId = oldBucketId;
        binding.folderName.setText(folderName);
        pageInfo.page = 1;
        loadMediaPage();
        folderPopWindow.dismiss();
    }


    /**
     * 设计刷新选中图片
     */
    public final void refreshSelection() {
        // This requires selectedMediaAdapter, so it only works in multi-select mode. The strip
        // shows only while something is picked, and the label formats count and limit, such as 2
        // and 9.
        binding.moreSelectLayout.setVisibility(albumAdapter.selectedMedia.size() > 0 ? View.VISIBLE : View.GONE);
        selectedMediaAdapter.setList(albumAdapter.selectedMedia);
        binding.selectAlbumText.setText(getString(R.string.selectAlbumNum, albumAdapter.selectedMedia.size(), maxSelect));
    }

    /**
     * 加载图片集合
     */
    public final void loadMediaPage() {
        // A new loader is built on each call and asks for pageInfo.page of bucketId, which stays
        // -1 until a folder is chosen; results go to MediaQueryListener.
        new LocalMediaPageLoader(this, PictureSelectionConfig.getInstance()).loadPageMediaData(bucketId, pageInfo.page,
                new MediaQueryListener(this));
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
        // New picks are refused once the limit is reached, but unchecking is always allowed. For
        // example, with maxSelect 1 and one item picked, tapping another shows the toast, while
        // tapping the picked one unchecks it.
        if (this.albumAdapter.selectedMedia.size() >= maxSelect && !this.albumAdapter.mediaList.get(position).isChecked()) {
            // The type word in the tip comes from mimeType: video, image, or otherwise file.
            showToast(getString(R.string.maxSelectTip, maxSelect, mimeType == PictureMimeType.ofVideo() ? "视频" : (mimeType == PictureMimeType.ofImage() ? "图片" : "文件")));
            return;
        }
        // The checked flag is flipped first, then toggleSelection updates the selected list for
        // that item, and the cell is redrawn.
        this.albumAdapter.mediaList.get(position).setChecked(!this.albumAdapter.mediaList.get(position).isChecked());
        this.albumAdapter.toggleSelection(this.albumAdapter.mediaList.get(position));
        this.albumAdapter.notifyItemChanged(position);
        // Only selectType 1 refreshes the strip; other non-zero types still toggle but leave the
        // strip as it was.
        if (selectType == 1) {
            refreshSelection();
        }
        // In single mode the import button is enabled only while an item is picked.
        if (selectType == 0) {
            binding.singleImportButton.setEnabled(this.albumAdapter.selectedMedia.size() > 0);
        }
    }

    /**
     * 点击事件回调
     */
    public class EmptyCallback {
        public final SelectPhotoAlbumActivity activity = SelectPhotoAlbumActivity.this;
    }

}
