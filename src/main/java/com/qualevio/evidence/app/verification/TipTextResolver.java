package com.qualevio.evidence.app.verification;

import android.content.Context;

public class TipTextResolver {

    /**
     * Status 8 to 13 each map to their own string resource; any other status, including negatives,
     * gets the default text.
     */
    public static String getTipText(Context context, int status) {
        String tipText;
        switch (status) {
            case 8:
                tipText = context.getString(2131820813);
                break;
            case 9:
                tipText = context.getString(2131820815);
                break;
            case 10:
                tipText = context.getString(2131820821);
                break;
            case 11:
                tipText = context.getString(2131820817);
                break;
            case 12:
                tipText = context.getString(2131820819);
                break;
            case 13:
                tipText = context.getString(2131820823);
                break;
            default:
                tipText=context.getString(2131820824);
                break;
        }
        return tipText;
    }
}
