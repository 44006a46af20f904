/*
 * Copies the "jumpType" extra from the launching intent into a TermsActivity's jumpType field when
 * ARouter injects into that activity.
 */
package com.yy.base.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TermsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TermsActivity substitute = (TermsActivity)target;
    // When the intent has no such extra, the field's current value is the default, so the field
    // keeps that value.
    substitute.jumpType = substitute.getIntent().getIntExtra("jumpType",substitute.jumpType );
  }
}
