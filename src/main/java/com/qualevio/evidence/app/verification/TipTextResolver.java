/*
 * Maps a status number to a tip string: statuses 8 to 13 each have their own resource, and any
 * other value gets evidence_mannage_tip66.
 */
package com.qualevio.evidence.app.verification;

import android.content.Context;

import com.qualevio.evidence.app.R;

public class TipTextResolver {

    public static String getTipText(Context context, int status) {
        String tipText;
        switch (status) {
            // The resource suffixes do not follow status order; for example, status 10 gives tip5
            // and 11 gives tip3.
            case 8:
                tipText = context.getString(R.string.evidence_mannage_tip1);
                break;
            case 9:
                tipText = context.getString(R.string.evidence_mannage_tip2);
                break;
            case 10:
                tipText = context.getString(R.string.evidence_mannage_tip5);
                break;
            case 11:
                tipText = context.getString(R.string.evidence_mannage_tip3);
                break;
            case 12:
                tipText = context.getString(R.string.evidence_mannage_tip4);
                break;
            case 13:
                tipText = context.getString(R.string.evidence_mannage_tip6);
                break;
            // A status without its own case, such as 7 or 14, shows this default tip.
            default:
                tipText=context.getString(R.string.evidence_mannage_tip66);
                break;
        }
        return tipText;
    }
}
