/*
 * Shows the result of a speed test. The label and speed arrive in the arguments and a LabelBar
 * draws them. The level that LabelBar derives from the speed decides how many scale marks turn on,
 * which status line appears and whether a car or a plane picture is shown. The test-again button
 * reports its clicks to the hosting NetTestActivity.
 */
package com.lenovo.ekuaibang.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.ui.LabelBar;

public final class NetTestResultFragment extends Fragment {
    LabelBar labelBar;
    String label;
    float speed;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold "label" and "speed"; if no arguments were set, the next line
        // fails.
        Bundle bundle = getArguments();

        label = bundle.getString("label");
        speed = bundle.getFloat("speed");

        View view = inflater.inflate(R.layout.nettest_result_fragment, null);
        // The host activity must be a NetTestActivity, which handles the test-again click.
        view.findViewById(R.id.test_again).setOnClickListener((NetTestActivity) getActivity());

        labelBar = (LabelBar) view.findViewById(R.id.result_speed);
        labelBar.setValue(label, speed);

        int level = LabelBar.getLevel(speed);
        boolean speedRate = false;

        TextView tvScale5 = null;
        TextView tvScale4 = null;
        TextView tvScale3 = null;
        TextView tvScale2 = null;
        TextView tvStatus = (TextView) view.findViewById(R.id.speed_status_text);

        // higher levels fall through and also mark every lower scale
        switch (level) {
            // Example: level 5 skips the messages of 8 and 6–7 and marks scales 5, 4, 3 and 2. It
            // gets its status at case 3, since speedRate is still false there. Level 2 marks only
            // scale 2 and gets the message of case 2.
            case 8:
                tvStatus.setText("哇塞! 网速超越UFO!");
                speedRate = true;
            case 6:
            case 7:
                if (!speedRate) {
                    tvStatus.setText("哇塞! 网速堪比火箭!");
                    speedRate = true;
                }
            case 5:
                tvScale5 = (TextView) view.findViewById(R.id.show_scale_5);
                tvScale5.setBackgroundResource(R.drawable.scale1);
                tvScale5.setText("");
            case 4:
                tvScale4 = (TextView) view.findViewById(R.id.show_scale_4);
                tvScale4.setBackgroundResource(R.drawable.scale1);
                tvScale4.setText("");
            case 3:
                tvScale3 = (TextView) view.findViewById(R.id.show_scale_3);
                tvScale3.setBackgroundResource(R.drawable.scale1);
                tvScale3.setText("");

                if (!speedRate) {
                    tvStatus.setText("哇, 超越全国平均值拉!");
                    speedRate = true;
                }
            case 2:
                tvScale2 = (TextView) view.findViewById(R.id.show_scale_2);
                tvScale2.setBackgroundResource(R.drawable.scale1);
                tvScale2.setText("");

                if (!speedRate) {
                    tvStatus.setText("当前网速比较快");
                    speedRate = true;
                }
                break;
            default:
                // A level outside 2–8 marks no scale and sets no message here.
                speedRate = false;
        }

        // Below 64 with no message set yet, the slowest message is shown; at 64 or more, such a
        // level keeps the status text the layout set.
        if (speed < 64.0F && !speedRate) {
            tvStatus.setText("网速已经被蜗牛超越");
        }

        ImageView vehicleTypeImage = (ImageView) view.findViewById(R.id.show_speed_car);

        // Below level 2 the car is shown, otherwise the plane.
        if (level < 2) {
            vehicleTypeImage.setImageResource(R.drawable.speed_car);
        } else {
            vehicleTypeImage.setImageResource(R.drawable.speed_plane);
        }

        return view;
    }

}
