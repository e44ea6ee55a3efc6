package com.pelvitro.iu.alerts;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Locale;

import javax.annotation.Nonnull;

/**
 * An alert's time of day: minutes after midnight here, "HH:mm" (24-hour) on the alerts host, and
 * the device's own time format on screen.
 */
final class AlertTime {

    private AlertTime() {
    }

    @Nonnull
    static String toHostTime(int minutesOfDay) {
        return String.format(Locale.US, "%02d:%02d", minutesOfDay / 60, minutesOfDay % 60);
    }

    static int fromHostTime(@Nonnull String time) {
        final String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    @Nonnull
    static String display(@Nonnull Context context, int minutesOfDay) {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, minutesOfDay / 60);
        calendar.set(Calendar.MINUTE, minutesOfDay % 60);
        return DateFormat.getTimeFormat(context).format(calendar.getTime());
    }
}
