// Stand-in for zxinglibrary's scan screen (com.yzq.zxinglibrary.android.CaptureActivity). There is no
// camera here: the code is typed in, or read from a picked image with zxing's decoder
// (com.google.zxing:core); either way it goes back to the caller as the "codedContent" extra.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.common.Constant;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {
    private static final int REQUEST_IMAGE = 10;
    private ZxingConfig config;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ZxingConfig) getIntent().getSerializableExtra(Constant.INTENT_ZXING_CONFIG);
        if (config == null) config = new ZxingConfig();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);

        final EditText code = new EditText(this);
        code.setId(android.R.id.edit);
        code.setHint("Code");
        code.setSingleLine(true);
        root.addView(code, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button ok = new Button(this);
        ok.setId(android.R.id.button1);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            String text = code.getText().toString().trim();
            if (!text.isEmpty()) deliver(text);
        });
        root.addView(ok);

        if (config.isShowbottomLayout() && config.isShowAlbum()) {
            Button album = new Button(this);
            album.setId(android.R.id.button2);
            album.setText("Album");
            album.setOnClickListener(v -> {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_IMAGE);
            });
            root.addView(album);
        }

        message = new TextView(this);
        message.setId(android.R.id.message);
        message.setPadding(0, pad, 0, 0);
        root.addView(message);
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception ignored) {
        }
        String text = bitmap == null ? null : decode(bitmap, config.isDecodeBarCode());
        if (text == null) {
            message.setText("No code found in the image");
        } else {
            deliver(text);
        }
    }

    /** The text of the QR code (or bar code, when allowed) in bitmap, or null. */
    public static String decode(Bitmap bitmap, boolean barCodes) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        if (!barCodes) hints.put(DecodeHintType.POSSIBLE_FORMATS, java.util.Collections.singletonList(com.google.zxing.BarcodeFormat.QR_CODE));
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    private void deliver(String text) {
        Intent result = new Intent();
        result.putExtra(Constant.CODED_CONTENT, text);
        setResult(RESULT_OK, result);
        finish();
    }
}
