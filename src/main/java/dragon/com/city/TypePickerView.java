package dragon.com.city;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lormemex.zzb.Oku4e3bu9875;
import com.lormemex.zzb.timing.sync.ServerTimeChecker;

/**
 * Picks the reminder type (the platform whose server clock the countdown follows), 0..8.
 */
public class TypePickerView {

    public interface OnSelectListener {
        void onSelect(int type);
    }

    final Context context;
    OnSelectListener listener;
    AlertDialog dialog;

    public TypePickerView(Context context) {
        this.context = context;
    }

    public TypePickerView init() {
        String[] names = new String[ServerTimeChecker.NAMES.length];
        for (int i = 0; i < names.length; i++) names[i] = Oku4e3bu9875.getTypeName(i);
        dialog = new AlertDialog.Builder(context)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onSelect(which);
                    }
                })
                .create();
        return this;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
