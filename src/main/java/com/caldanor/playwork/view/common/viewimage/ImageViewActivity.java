package com.caldanor.playwork.view.common.viewimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.caldanor.icity.base.BaseActivity;
import com.caldanor.playwork.R;
import com.caldanor.playwork.utils.OkHttpClientManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Shows one image from its address (extra "imageOriginUrl"). "Back to chat" returns RESULT_OK with
 * closeActivity2Chat, so the screens above the chat close too.
 */
public class ImageViewActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        showImage(findViewById(R.id.iv_image), getIntent().getStringExtra("imageOriginUrl"));
        findViewById(R.id.bt_back_to_chat).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("closeActivity2Chat", true));
            finish();
        });
    }

    /**
     * Downloads the image and sets it on the UI thread; a failed download leaves the view as it is.
     */
    public static void showImage(final ImageView imageView, String url) {
        OkHttpClientManager.getInstance().getAsyn(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                if (bitmap != null) {
                    imageView.post(() -> imageView.setImageBitmap(bitmap));
                }
            }
        }, new JSONObject(), null);
    }
}
