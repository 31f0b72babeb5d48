/*
 * Shows a time picker, a message field and a button that hand an alarm request to the system alarm
 * app. onCreateView inflates the layout, applies the saved 24-hour preference, measures the
 * container, field and picker at their natural size, then derives one scale factor from the
 * container's measured size and the screen width from WidgetGraphicFactory. That factor is applied
 * to the picker and to the text sizes of the field and the button. A click reads the picker and
 * calls setAlarm, which sends an ACTION_SET_ALARM intent. setUserVisibleHint relabels a button
 * that belongs to the activity.
 */
package clockWidget.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import clockWidget.R;
import clockWidget.graphicFactory.WidgetGraphicFactory;

import java.util.Calendar;

    public class AlarmSectionFragment extends Fragment {

        /**
         * Kept as fields so findNewScale and setAlarm can read them after onCreateView returns.
         */
        private EditText alarmEditText;
        private RelativeLayout alarmContainer;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_alarm, container, false);

            alarmContainer = rootView.findViewById(R.id.alarmTimePickerContainer);
            alarmEditText = rootView.findViewById(R.id.alarmEditText);
            // The picker follows the saved 24-hour preference and starts at the current hour
            TimePicker timePicker = rootView.findViewById(R.id.alarmTimePicker);
            // Used as is when no activity is attached; the preference lookup also falls back to
            // true when the key is missing.
            boolean is24HourView = true; // default to true
            if (getActivity() != null) {
                SharedPreferences prefs = getActivity().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                is24HourView = prefs.getBoolean("Is24Hour", true);
            }
            timePicker.setIs24HourView(is24HourView);
            // Only the hour is preset; the minute keeps whatever the picker starts with.
            timePicker.setCurrentHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));

            // UNSPECIFIED lets each view report its natural size. findNewScale reads these
            // measured sizes, so these calls must come before it.
            alarmEditText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            alarmContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            timePicker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            float newScale = findNewScale();
            rescaleTimePicker(timePicker, newScale);
            // getTextSize returns pixels, so the scaled value is divided by
            // WidgetGraphicFactory.getScale() before setTextSize, which reads its argument in
            // scaled-pixel units.
            float rescaledTextSize = alarmEditText.getTextSize() * newScale;

            alarmEditText.setTextSize(rescaledTextSize / WidgetGraphicFactory.getScale());
            Button setAlarmButton = rootView.findViewById(R.id.alarmBtn);

            float textSizePx = setAlarmButton.getTextSize() * newScale;

            setAlarmButton.setTextSize(textSizePx / WidgetGraphicFactory.getScale());

            setAlarmButton.setOnClickListener(v -> {
                int hour = timePicker.getCurrentHour();
                int minute = timePicker.getCurrentMinute();
                setAlarm(hour, minute);
            });

            return rootView;
        }

        private float findNewScale(){
            // Longer side over shorter side, so the ratio is at least 1 in either orientation.
            // Example: a 400x300 or a 300x400 container both give 1.333.
            float ratioH2W = Math.max((float)alarmContainer.getMeasuredWidth() / (float)alarmContainer.getMeasuredHeight(), (float)alarmContainer.getMeasuredHeight() / (float)alarmContainer.getMeasuredWidth());

            // With a 1080 px screen width and ratio 1.333 the preferred height is 810.
            float preferredHeight = WidgetGraphicFactory.getScreenWidth() / ratioH2W;

            int preferredWidth = WidgetGraphicFactory.getScreenWidth();
            // For a 400x300 container this is 1080/400 = 2.7, and the height ratio is 810/300 =
            // 2.7, so both limits agree. For a 300x400 container it is 3.6 against 810/400 =
            // 2.025.
            float widthRescaleRatio = (float)preferredWidth / alarmContainer.getMeasuredWidth();

            float heightRescaleRatio = preferredHeight / alarmContainer.getMeasuredHeight();

            // Leaves a margin by taking 80% of the size that would fill the screen width.
            float finalPreviewRatio = 0.8f;

            float scalePreferredDimsByHeight = finalPreviewRatio * heightRescaleRatio;
            float scalePreferredDimsByWidth = finalPreviewRatio * widthRescaleRatio;
            // The smaller factor wins so the scaled picker stays within both limits. For the
            // 300x400 case: min(0.8*3.6, 0.8*2.025) = 1.62.
            return Math.min(scalePreferredDimsByWidth, scalePreferredDimsByHeight);
        }

        /**
         * setScaleX and setScaleY change only how the view is drawn around its pivot, not the size
         * it takes in layout.
         */
        private void rescaleTimePicker(TimePicker alarmPicker, float newScale){
            alarmPicker.setScaleX(newScale);
            alarmPicker.setScaleY(newScale);
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            // isVisible is false until the view exists and is shown, so hint changes that arrive
            // earlier leave the button untouched.
            if (isVisible()) {
                if (getActivity() != null) {
                    // setAllBtn is in the activity's layout, not this fragment's, so it is looked
                    // up through the activity and may be absent.
                    Button b = getActivity().findViewById(R.id.setAllBtn);
                    if (b != null) {
                        if (isVisibleToUser) {
                            b.setText(R.string.ok_string);
                        }else {
                            b.setText(R.string.set_all_string);
                        }
                    }
                }
            }

        }

            private void setAlarm(int hour, int minute) {
                    Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
                    // The message is read at click time, so the latest typed text is sent.
                    final String message = alarmEditText.getText().toString();
                    intent.putExtra(AlarmClock.EXTRA_MESSAGE, message);
                    // getCurrentHour always returns 0 to 23, whichever display mode the picker
                    // uses, matching the range EXTRA_HOUR takes.
                    intent.putExtra(AlarmClock.EXTRA_HOUR, hour);
                    intent.putExtra(AlarmClock.EXTRA_MINUTES, minute);
                    startActivity(intent);
                }
    }
