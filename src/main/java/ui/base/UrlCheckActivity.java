package ui.base;

import com.pelrezo.qrcode.activity.WelcomeActivity;
import com.yy.base.base_network.GetUrlUtils;

import java.util.Objects;

public class UrlCheckActivity extends BaseActivity {

    public int checkAttempts = 0;
    public Callback callback;

    public GetUrlUtils.GetUrlListener urlListener = new GetUrlUtils.GetUrlListener() {
        @Override
        public void success(String url) {
            // Store the resolved address first, so loadData already uses it. This screen must be a
            // WelcomeActivity, or the cast throws.
            AppConfig.serverUrl=url;
            // 回到欢迎页继续加载数据
            WelcomeActivity activity = (WelcomeActivity) UrlCheckActivity.this;
            activity.loadData();
        }

        @Override
        public void fail() {
            // Throws NullPointerException when callback is null.
            Objects.requireNonNull(callback);
        }
    };

    public interface Callback{
    }
}
