/*
 * Binds a list of alarm entries to rows that show the time, the alarm type, the repeat days and an
 * on/off switch. getView reuses row views through ViewHolder and builds each row's text with three
 * helpers. refreshAlarmType turns the numeric type into a label, repeatWeek turns the binary
 * repeat string into weekday text, and judgeValue turns the effect flag into the switch state.
 * Flipping a switch writes 1 or 0 back into that row's entity and then passes the entity to the
 * listener set through setOnToggleChangedLisenter, so that listener has to be set before any
 * switch is toggled.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;
import com.judian.support.jdplay.entity.AlarmEntity;

import java.util.List;

public class AlarmListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The list is used as given, so after the owner changes it the adapter must be refreshed for
     * getCount and getView to see the new contents.
     */
    private List<AlarmEntity> mAllAlarms;
    private OnToggleChangedLisenter toggleChangedLisenter;

    public interface OnToggleChangedLisenter {
        void onToggle(AlarmEntity alarmEntity, boolean isAlarm);
    }
    public AlarmListAdapter(List<AlarmEntity> mAllAlarms, Context mContext) {
        this.mAllAlarms = mAllAlarms;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mAllAlarms.size();
    }

    @Override
    public Object getItem(int position) {
        return mAllAlarms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_jdplay_explist_child, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final AlarmEntity alarmEntity = mAllAlarms.get(position);
        LogUtil.d("range:" + alarmEntity.getRange() + ",==date:" + alarmEntity.getDate() + ",===alarmName:" + alarmEntity.getAlarmName());
        if (alarmEntity != null) {
            viewHolder.mTime.setText(alarmEntity.getTime());
            String s = refreshAlarmType(alarmEntity.getAlarmType());
            // Type 0 and any value outside 1 to 3 give an empty label, so such a row shows only
            // the full-width comma.
            viewHolder.mEvent.setText(s + "，");

            // Repeat is a string of binary digits read as a 7-bit weekday mask. The date text is
            // cleared when it is empty, and non-binary characters make parseInt throw.
            if (!TextUtils.isEmpty(alarmEntity.getRepeat())) {
                String s1 = repeatWeek(Integer.parseInt(alarmEntity.getRepeat(), 2));
                viewHolder.tvDate.setText(s1);
            } else {
                viewHolder.tvDate.setText("");
            }
            // Only an effect value of exactly 1 turns the switch on; 0, 2 or any other value
            // leaves it off.
            viewHolder.isAlarm.setToggleOn(judgeValue(alarmEntity.getEffect()));

            // A new listener is attached on every bind, so a recycled switch reports the entity of
            // its current row and not the one it was first inflated for. The entity's effect is
            // updated before the outer listener is called, so the outer listener already sees the
            // new value.
            viewHolder.isAlarm.setOnToggleChanged(new SwitchViewSuper.OnToggleChanged() {
                @Override
                public void onToggle(boolean isToggle) {
                    if (isToggle)
                        alarmEntity.setEffect(1);
                    else
                        alarmEntity.setEffect(0);
                    toggleChangedLisenter.onToggle(alarmEntity, isToggle);
                }
            });
        }

        return convertView;
    }

    private String refreshAlarmType(int alarmType){
        String s = "";
        switch (alarmType){
            case 0:
                break;
            case 1:
                s = mContext.getString(R.string.alarmlistadapter_clock);
                break;
            case 2:
                s = mContext.getString(R.string.alarmlistadapter_open_clock);
                break;
            case 3:
                s = mContext.getString(R.string.alarmlistadapter_close_clock);
                break;
        }
        return s;
    }
    class ViewHolder {
        TextView mTime;
        TextView mEvent;
        TextView tvDate;
        SwitchViewSuper isAlarm;

        ViewHolder(View view) {
            mTime = (TextView) view.findViewById(R.id.alarm_time);
            mEvent = (TextView) view.findViewById(R.id.alarm_event);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            isAlarm = (SwitchViewSuper) view.findViewById(R.id.isAlarm);
        }
    }

    /**
     * Builds the label from the low seven bits, from Monday at 0x40 down to Sunday at 0x01, and
     * each set bit adds a space-prefixed weekday name; higher bits are ignored. The result is then
     * collapsed: all seven days become every day, Saturday and Sunday alone become weekend,
     * exactly Monday to Friday become workdays, and no days become never. Example: "1111100"
     * parses to 124, sets Monday to Friday and gives the workdays label, while "0000011" parses to
     * 3 and gives the weekend label.
     */
    private String repeatWeek(int mask) {
        String label = "";
        if ((mask & 0x40)>0) {
            label = label + " 周一";
        }if ((mask & 0x20)>0) {
            label = label + " 周二";
        }if ((mask & 0x10)>0) {
            label = label + " 周三";
        }if ((mask & 0x08)>0) {
            label = label + " 周四";
        }if ((mask & 0x04)>0) {
            label = label + " 周五";
        }if ((mask & 0x02)>0) {
            label = label + " 周六";
        }if ((mask & 0x01)>0) {
            label = label + " 周日";
        }if (label.contains(" 周一 周二 周三 周四 周五 周六 周日")) {
            label = " 每天";
        }
        if (!label.contains(" 周一") && !label.contains(" 周二") && !label.contains(" 周三") && !label.contains(" 周四") && !label.contains(" 周五") && label.contains(" 周六 周日")) {
            label = " 周末";
        }if (label.equals(" 周一 周二 周三 周四 周五")) {
            label = " 工作日";
        }if (label.equals("")) {
            label = " 永不";
        }

        return label;
    }
    public void setOnToggleChangedLisenter(OnToggleChangedLisenter lisenter) {
        toggleChangedLisenter = lisenter;
    }
    public boolean judgeValue (int value) {
        boolean isAlarm = false;
        isAlarm = value == 1 ? true : false;
        return isAlarm;
    }
}
