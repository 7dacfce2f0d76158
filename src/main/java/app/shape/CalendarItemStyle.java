/*
 * Groups unrelated helpers in one class whose kind field selects behaviour in onDiagnostic and
 * onResult. The helpers are a builder that validates item insets from a style resource,
 * emoji-aware deletion around the cursor (backed by two surrogate-pair walkers), a card padding
 * updater, a path factory, a signature lookup, and log messages for result codes. The item,
 * session and event methods return null or false, or do nothing. The int constructor takes kind
 * from the caller, and every other constructor fixes it to a constant.
 */
package app.shape;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;

import androidx.cardview.widget.CardView;
import androidx.emoji2.text.EmojiSpan;
import androidx.core.util.Preconditions;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import source.ItemSource;
import geometry.Bounds;
import session.Session;
import session.SessionListener;
import com.google.android.material.resources.MaterialResources;
import items.Item;
import items.ResultCallback;
import card.CardBackground;
import card.CardUtils;
import card.CardHost;
import com.google.android.material.R;
import android.view.inputmethod.InputConnection;

public class CalendarItemStyle implements ItemSource, SessionListener, ResultCallback {
    public final int kind;
    public static CalendarItemStyle instance;

    public CalendarItemStyle(int kind) {
        this.kind = kind;
    }

    /**
     * Reads the MaterialCalendarItem attributes of styleRes and returns a new instance of kind 15.
     * A styleRes of 0 fails the first precondition with IllegalArgumentException.
     */
    public static CalendarItemStyle fromStyleRes(Context context, int styleRes) {
        Preconditions.checkArgument(styleRes != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray styleAttributes =
                context.obtainStyledAttributes(styleRes, R.styleable.MaterialCalendarItem);
        // Attribute indices 0, 2, 1 and 3 fill left, top, right and bottom, each defaulting to 0.
        Rect rect =
                new Rect(
                        styleAttributes.getDimensionPixelOffset(0, 0),
                        styleAttributes.getDimensionPixelOffset(2, 0),
                        styleAttributes.getDimensionPixelOffset(1, 0),
                        styleAttributes.getDimensionPixelOffset(3, 0));
        MaterialResources.getColorStateList(
                context,
                styleAttributes,
                4);
        MaterialResources.getColorStateList(
                context,
                styleAttributes,
                9);
        MaterialResources.getColorStateList(
                context,
                styleAttributes,
                7);
        styleAttributes.getDimensionPixelSize(8, 0);
        ShapeAppearance.create(
                context,
                styleAttributes.getResourceId(5, 0),
                styleAttributes.getResourceId(6,
                        0), new ProgressValue(0)).load();
        // The TypedArray is recycled before validation, which works because the checked values are
        // already copied into rect.
        styleAttributes.recycle();
        CalendarItemStyle item = new CalendarItemStyle(15);
        // Any negative inset throws IllegalArgumentException after the item has been built, so
        // nothing is returned in that case.
        Preconditions.checkArgumentNonnegative(rect.left);
        Preconditions.checkArgumentNonnegative(rect.top);
        Preconditions.checkArgumentNonnegative(rect.right);
        Preconditions.checkArgumentNonnegative(rect.bottom);
        return item;
    }

    @Override
    public boolean onSessionReady(Session session) {
        return false;
    }

    @Override
    public void onSessionChanged(Session session, boolean z) {
    }

    @Override
    public void onEvent(int i, long j, long j2) {
    }

    /**
     * Builds a new Path holding one straight segment from (x0, y0) to (x1, y1).
     */
    public static Path linePath(float x0, float y0, float x1, float y1) {
        Path path = new Path();
        path.moveTo(x0, y0);
        path.lineTo(x1, y1);
        return path;
    }

    /**
     * Deletes every emoji span touched when beforeLength units before and afterLength units after
     * a collapsed cursor are removed, and returns true only when it deletes something. Null text,
     * negative lengths, a missing or non-collapsed selection, or no EmojiSpan in range return
     * false and leave the text untouched.
     */
    public static boolean deleteSpansAtSelection(
            InputConnection inputConnection,
            Editable editable,
            int beforeLength,
            int afterLength,
            boolean inCodePoints) {
        if (editable == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart == -1
                || selectionEnd == -1
                || selectionStart != selectionEnd)
            return false;
        // In code-point mode each bound moves by whole code points, and a broken surrogate pair on
        // either side aborts with false.
        if (inCodePoints) {
            int zeroIfLowSurrogate = toZeroIfLowSurrogate(editable, selectionStart, Math.max(beforeLength, 0));
            int zeroIfHighSurrogate = toZeroIfHighSurrogate(
                    editable,
                    selectionEnd,
                    Math.max(afterLength, 0));
            if (zeroIfLowSurrogate == -1 || zeroIfHighSurrogate == -1) {
                return false;
            }
            selectionStart = zeroIfLowSurrogate;
            selectionEnd = zeroIfHighSurrogate;
        } else {
            // In char mode the range is clamped to the text: cursor 5, beforeLength 1 and
            // afterLength 0 give [4, 5].
            selectionStart = Math.max(selectionStart - beforeLength, 0);
            selectionEnd = Math.min(selectionEnd + afterLength, editable.length());
        }
        EmojiSpan[] emojiSpans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
        if (emojiSpans == null || emojiSpans.length <= 0) {
            return false;
        }
        // The range grows to cover each span completely; with a span at [3, 5], the example range
        // [4, 5] becomes [3, 5], so both chars of the emoji are removed.
        for (EmojiSpan span : emojiSpans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            selectionStart = Math.min(spanStart, selectionStart);
            selectionEnd = Math.max(spanEnd, selectionEnd);
        }
        // Clamped again so the delete stays between 0 and the text length whatever the span bounds
        // were.
        selectionStart = Math.max(selectionStart, 0);
        selectionEnd = Math.min(selectionEnd, editable.length());
        // The batch edit makes the editor see the delete as one update instead of intermediate
        // states.
        inputConnection.beginBatchEdit();
        editable.delete(selectionStart, selectionEnd);
        inputConnection.endBatchEdit();
        return true;
    }

    // Steps back from start by count code points; -1 on a broken surrogate pair or bad input
    private static int toZeroIfLowSurrogate(final CharSequence sequence, int start, int count) {
        int length = sequence.length();
        if (start < 0 || length < start || count < 0) return -1;
        boolean waitingForHigh = false;
        while (true) {
            // Running past index 0 returns 0, unless a low surrogate is still waiting for its high
            // half.
            if (count == 0) return start;
            start--;
            if (start < 0) {
                return waitingForHigh ? -1 : 0;
            }
            char charAt = sequence.charAt(start);
            // Example: for "a" followed by a pair at indices 1 and 2, start 3 with count 1 reads
            // the low half at 2, then the high half at 1, and returns 1.
            if (waitingForHigh) {
                if (!Character.isHighSurrogate(charAt)) return -1;
                count--;
                waitingForHigh = false;
            } else if (!Character.isSurrogate(charAt)) {
                count--;
            } else if (Character.isHighSurrogate(charAt)) {
                // A high surrogate met without a pending low half means the walk began inside a
                // pair or met a lone high half, so the result is -1.
                return -1;
            } else {
                waitingForHigh = true;
            }
        }
    }

    // Steps forward from start by count code points; -1 on a broken surrogate pair or bad input
    private static int toZeroIfHighSurrogate(final CharSequence sequence, int start, int count) {
        int length = sequence.length();
        if (start < 0 || length < start || count < 0) return -1;
        boolean waitingForLow = false;
        while (true) {
            if (count == 0) return start;
            // Reaching the end returns length, unless a high surrogate still needs its low half.
            if (start >= length) {
                return waitingForLow ? -1 : length;
            }
            char charAt = sequence.charAt(start);
            if (waitingForLow) {
                if (!Character.isLowSurrogate(charAt)) return -1;
                count--;
                start++;
                waitingForLow = false;
            } else if (!Character.isSurrogate(charAt)) {
                count--;
                start++;
            } else if (Character.isLowSurrogate(charAt)) {
                return -1;
            } else {
                // A high surrogate is stepped over but counts only once its low half follows.
                start++;
                waitingForLow = true;
            }
        }
    }

    /**
     * Returns the package's signatures requested with PackageManager.GET_SIGNATURES; an unknown
     * package throws NameNotFoundException.
     */
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName,PackageManager.GET_SIGNATURES).signatures;
    }

    @Override
    public List<Item> getItems() {
        return null;
    }

    @Override
    public Item getItem(int index) {
        return null;
    }

    public boolean matchesText(CharSequence charSequence) {
        return false;
    }

    @Override
    public void addItem(Item item) {

    }

    @Override
    public void removeItem(int i) {

    }

    /**
     * Copies the CardView's compat-padding and corner-overlap flags and the radius f into the
     * CardBackground, rebuilding its paths and invalidating it only when one of them differs, then
     * sets the host's padding.
     */
    public void updateCardPadding(CardHost audioPlayer, float f) {
        CardBackground cardViewDelegate = (CardBackground)audioPlayer.background;
        CardView cardView = (CardView)audioPlayer.cardView;
        boolean b = cardView.getUseCompatPadding();
        boolean b2 = cardView.getPreventCornerOverlap();
        if (f != cardViewDelegate.radius || cardViewDelegate.addPaddingForCorners != b || cardViewDelegate.preventCornerOverlap != b2) {
            cardViewDelegate.radius = f;
            cardViewDelegate.addPaddingForCorners = b;
            cardViewDelegate.preventCornerOverlap = b2;
            cardViewDelegate.updatePaths(null);
            cardViewDelegate.invalidateSelf();
        }
        // Without compat padding the host gets zero padding on every side.
        if (!cardView.getUseCompatPadding()) {
            audioPlayer.setPadding(0, 0, 0, 0);
            return;
        }
        // Padding is computed from the stored radius and shadow size and rounded up per axis; a
        // horizontal result of 4.2 gives 5 on both left and right.
        cardViewDelegate = (CardBackground)audioPlayer.background;
        f = cardViewDelegate.radius;
        float cornerRadius = cardViewDelegate.shadowSize;
        final int n = (int)Math.ceil(CardUtils.calculateHorizontalPadding(f, cornerRadius, cardView.getPreventCornerOverlap()));
        final int n2 = (int)Math.ceil(CardUtils.calculateVerticalPadding(f, cornerRadius, cardView.getPreventCornerOverlap()));
        audioPlayer.setPadding(n, n2, n, n2);
    }


    private void trackValue(int a, Object b) {
    }

    private void reset() {
    }

    /**
     * Every kind except 1 logs the same debug message under the ProfileInstaller tag.
     */
    @Override
    public void onDiagnostic() {
        switch (kind) {
            case 1:
                break;
            default: {
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
                break;
            }
        }
    }

    /**
     * Kind 1 logs nothing. Otherwise code picks the message: codes 1 to 8, 10 and 11 have names,
     * and any other code logs an empty string.
     */
    @Override
    public void onResult(final int code, final Object data) {
        switch (kind) {
            case 1:
                break;
            default: {
                String str = "";
                switch (code) {
                    default: {
                        break;
                    }

                    case 11: {
                        str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                    }

                    case 10: {
                        str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    }

                    case 8: {
                        str = "RESULT_PARSE_EXCEPTION";
                        break;
                    }

                    case 7: {
                        str = "RESULT_IO_EXCEPTION";
                        break;
                    }

                    case 6: {
                        str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        break;
                    }

                    case 5: {
                        str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    }

                    case 4: {
                        str = "RESULT_NOT_WRITABLE";
                        break;
                    }

                    case 3: {
                        str = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    }

                    case 2: {
                        str = "RESULT_ALREADY_INSTALLED";
                        break;
                    }

                    case 1: {
                        str = "RESULT_INSTALL_SUCCESS";
                        break;
                    }
                }
                // Error results carry a Throwable in data
                if (code != 6 && code != 7 && code != 8) {
                    Log.d("ProfileInstaller", str);
                } else {
                    // A data value that is not a Throwable fails this cast with
                    // ClassCastException.
                    Log.e("ProfileInstaller", str, (Throwable) data);
                }
                break;
            }

        }
    }

    /**
     * Both arguments go unused, and kind is fixed at 19.
     */
    public CalendarItemStyle(final int[] array, final ValueAnimator valueAnimator) {
        this.kind = 19;
    }

    /**
     * The argument goes unused, and kind is fixed at 9.
     */
    public CalendarItemStyle(final FragmentManager fragmentHolder) {
        this.kind = 9;
    }

    public CalendarItemStyle(final Bounds bounds, final Bounds bounds2) {
        this.kind = 12;
        // Calling getClass on each bound throws NullPointerException if either is null.
        bounds.getClass();
        bounds2.getClass();
        if (0.0f <= 0.0f) {
            return;
        }
        throw new IllegalArgumentException();
    }
}
