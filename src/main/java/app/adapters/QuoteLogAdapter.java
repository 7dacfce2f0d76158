/*
 * Binds log entries to rows, showing each entry's text with literal \n sequences turned into line
 * breaks, its destination, a Persian title chosen from its category, and either a Jalali timestamp
 * or a delete icon. A non-empty date is parsed as a Gregorian "yyyy-MM-dd HH:mm:ss" value and
 * converted to the Persian calendar by integer arithmetic. An empty date hides the time and shows
 * the delete icon, whose DeleteClickListener removes entries from this adapter's list.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvatro.motivitaion.R;

import models.LogEntry;

import kotlin.text.StringsKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class QuoteLogAdapter extends RecyclerView.Adapter {

    /**
     * DeleteClickListener removes entries from this same list, since the constructor keeps the
     * reference it is given.
     */
    public final ArrayList<LogEntry> quotes;

    public QuoteLogAdapter(ArrayList<LogEntry> quotes) {
        this.quotes = quotes;
    }

    @Override
    public int getItemCount() {
        return this.quotes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_log, parent, false);
        return new QuoteViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String str;
        QuoteViewHolder viewHolder = (QuoteViewHolder) holder;
        ImageView deleteView = viewHolder.deleteView;
        ImageView imageView = deleteView;
        TextView timeView = viewHolder.timeView;
        TextView textView = timeView;
        LogEntry quote = (LogEntry) this.quotes.get(position);
        String text = quote.text;
        str = quote.date;
        viewHolder.sourceView.setText(StringsKt.replace(text, "\\n", "\n", false));
        viewHolder.destinationView.setText(quote.destination);
        TextView titleView = viewHolder.titleView;
        String category = quote.category;
        // Any category not among the six listed gets the final fallback label.
        titleView.setText(category.equals("hafez") ? " غزل های حافظ" : category.equals("verse") ? "آیات قرآن کریم" : category.equals("englishword") ? "504 لغت انگلیسی" : category.equals("golestan") ? "گلستان سعدی" : category.equals("khayyam") ? "رباعیات خیام" : category.equals("custom") ? "گلچین شخصی" : "نامشخص");

        // Visibility 0 and 8 are View.VISIBLE and View.GONE, so dated entries show their time and
        // undated ones show the delete icon instead.
        if (str.length() > 0) {
            textView.setVisibility(0);
            imageView.setVisibility(8);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date parsedDate;
            try {
                parsedDate = simpleDateFormat.parse(str);
            } catch (ParseException e) {
                throw sneakyThrow(e);
            }

            String jalali = "نامعتبر";
            if (parsedDate != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(parsedDate);

                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH); // 0-11
                int day = cal.get(Calendar.DAY_OF_MONTH);
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int minute = cal.get(Calendar.MINUTE);
                int second = cal.get(Calendar.SECOND);

                // محاسبه تاریخ شمسی از تاریخ میلادی
                int[] jm = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
                int[] jl = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

                // محاسبه روز سال (از 21 مارس/فروردین)
                int jyear;

                // تبدیل میلادی به شمسی
                int days = (year - 1600) * 365 + (year - 1597) / 4 - (year - 1501) / 100 + (year - 1201) / 400;

                for (int i = 0; i < month; i++) {
                    days += jm[i];
                }

                // Leap day of the current Gregorian year
                if (month > 1 && (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)) {
                    days++;
                }

                // Subtracting 79 moves the base to the Persian new year, and the result is then
                // split into 33-year cycles of 12053 days and 4-year blocks of 1461 days; for
                // 2000-01-01, days = 146000+100-4+1 = 146097, jdays = 146018, jpart = 12 with 1382
                // left, and jyear = 979+396 = 1375.
                int jdays = days + day - 1 - 79;
                int jpart = jdays / 12053;
                jdays = jdays % 12053;

                jyear = 979 + 33 * jpart + 4 * (jdays / 1461);
                jdays = jdays % 1461;

                // Past the first year of a block, one leap day is taken off before dividing by
                // 365; for 1382 this adds 3 years, giving 1378, and leaves day 286.
                if (jdays >= 366) {
                    jyear += (jdays - 1) / 365;
                    jdays = (jdays - 1) % 365;
                }

                // Last month when none of the first eleven contains the day
                int jmonth = 12;

                // Walks the month lengths, six of 31 then five of 30, subtracting each in turn;
                // day 286 lands in month 10 with 10 left, so the result is 1378/10/11.
                for (int i = 0; i < 11; i++) {
                    if (jdays < jl[i]) {
                        jmonth = i + 1;
                        break;
                    }
                    jdays -= jl[i];
                }

                jalali = String.format("%04d/%02d/%02d %02d:%02d:%02d",
                        jyear, jmonth, jdays + 1, hour, minute, second);

            }
            textView.setText(jalali);
        } else {
            textView.setVisibility(8);
            imageView.setVisibility(0);
        }
        imageView.setOnClickListener(new DeleteClickListener(viewHolder, quote, this, position));
    }

    // Propagates a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
