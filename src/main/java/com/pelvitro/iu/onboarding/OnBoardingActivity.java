/*
 * Shows the onboarding screen and leaves it for MainActivity on either exit. Tapping OK or
 * pressing back both close this activity and then call showMainActivity, which starts MainActivity
 * through its newIntent.
 */
package com.pelvitro.iu.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pelvitro.iu.R;
import com.pelvitro.iu.activity.MainActivity;

import javax.annotation.Nonnull;

public class OnBoardingActivity extends AppCompatActivity {

    public static Intent newIntent(@Nonnull final Context context) {
        return new Intent(context, OnBoardingActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding);

        findViewById(R.id.onboarding_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                showMainActivity();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity before MainActivity is started, so
        // onboarding is gone from the back stack on this path too.
        super.onBackPressed();

        showMainActivity();
    }

    private void showMainActivity() {
        startActivity(MainActivity.newIntent(this));
    }
}
