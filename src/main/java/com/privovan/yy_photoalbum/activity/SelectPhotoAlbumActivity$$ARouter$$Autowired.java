/*
 * Copies extras from the launching intent into the activity's public fields when ARouter injects
 * it. Each field passes its current value as the default, so a missing extra leaves that field
 * unchanged, for example maxSelect staying 0.
 */
package com.privovan.yy_photoalbum.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectPhotoAlbumActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectPhotoAlbumActivity substitute = (SelectPhotoAlbumActivity)target;
    // The activity's later logic depends on these three ints, so inject must run before they are
    // read.
    substitute.maxSelect = substitute.getIntent().getIntExtra("max_select", substitute.maxSelect);
    substitute.mimeType = substitute.getIntent().getIntExtra("picture_mime_type", substitute.mimeType);
    substitute.selectType = substitute.getIntent().getIntExtra("picture_select_type", substitute.selectType);
  }
}
