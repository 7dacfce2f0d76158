package app.playback;

import android.app.Service;
import android.content.ContextWrapper;
import android.util.Log;

import com.cyvatro.motivitaion.services.AudioPlayService;

import base.AppContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * مدیریت تصمیمات پس از پایان عملیات پخش صدا یا تبدیل متن به گفتار.
 */
public final class PlaybackFinishAction implements Function0 {
    /** نوع اکشن */
    public final int kind;

    /** نگهدارنده‌ی مرجع مالک (مثل سرویس یا اکتی‌ویتی) */
    public final ContextWrapper owner;

    public PlaybackFinishAction(ContextWrapper owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * عملیات مربوط به رویداد اتمام پخش.
     */
    @Override
    public final Object invoke() {
        // kind must match the owner's type: 0 and 1 cast owner to AudioPlayService, the default
        // casts it to AppContext, and a mismatch throws ClassCastException.
        switch (kind) {

            case 0 -> {
                AudioPlayService service = (AudioPlayService) owner;
                Log.d(service.tag, "Audio playback completed.");
                service.stopSelf();
                return Unit.INSTANCE;
            }

            // Same as 0 but without the log line.
            case 1 -> {
                Service service = (AudioPlayService) owner;
                service.stopSelf();
                return Unit.INSTANCE;
            }

            default -> {
                ((AppContext) owner).reportFullyDrawn();
                // Returns null here, while the service cases return Unit.
                return null;
            }
        }
    }
}
