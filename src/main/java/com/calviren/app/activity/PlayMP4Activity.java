package com.calviren.app.activity;

import android.view.View;

import com.calviren.app.R;
import com.calviren.app.base.BaseActivity;
import com.calviren.app.configs.Configs;
import com.calviren.app.databinding.ActivityPlaymp4Binding;
import com.calviren.app.jvd.JzvdStdAssert;

import cn.jzvd.Jzvd;

/**
 * Help videos: five players on video01.mp4 ... video05.mp4 under Configs.PATH_VIDEO. The app ships
 * no clips, so a missing file leaves its player in the empty state (an error on start).
 */
public class PlayMP4Activity extends BaseActivity {
    private ActivityPlaymp4Binding binding;

    @Override
    public View initBinding() {
        binding = ActivityPlaymp4Binding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        binding.ic.tvIncludeTitle.setText(R.string.help_video);
        binding.ic.ivIncludeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The array order decides the file each player gets: players[0] plays video01.mp4 and
        // players[4] plays video05.mp4.
        JzvdStdAssert[] players = {binding.videoplayer01, binding.videoplayer02, binding.videoplayer03,
                binding.videoplayer04, binding.videoplayer05};
        for (int i = 0; i < players.length; i++) {
            // i runs 0 to 4, giving video01.mp4 to video05.mp4. The "0" is literal, so a tenth
            // player would get "video010.mp4".
            String name = "video0" + (i + 1) + ".mp4";
            players[i].setUp(Configs.PATH_VIDEO + name, name);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player when the screen leaves the foreground, so no clip keeps playing
        // behind another screen.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Leaves full screen first, when a player is in it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
