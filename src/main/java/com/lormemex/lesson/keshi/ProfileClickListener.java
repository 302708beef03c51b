/*
 * Opens the profile screen Ziwo when UserSession reports a valid session, and the login screen
 * Denglu otherwise. Both screens are started from the home page's context.
 */
package com.lormemex.lesson.keshi;

import android.content.Intent;
import android.view.View;

import com.lormemex.productdetail.Denglu;
import com.lormemex.productdetail.Ziwo;
import com.lormemex.zsq.net.account.UserSession;

class ProfileClickListener implements View.OnClickListener {
    final oku4e3bu9875 owner;

    ProfileClickListener(oku4e3bu9875 homePage) {
        this.owner = homePage;
    }

    @Override
    public void onClick(View view) {
        if (UserSession.hasValidSession()) {
            Intent intent = new Intent(this.owner.getContext(), Ziwo.class);
            this.owner.getContext().startActivity(intent);
            // Returning here keeps a logged-in user from also being sent to the login screen.
            return;
        }
        Intent intent2 = new Intent(this.owner.getContext(), Denglu.class);
        this.owner.getContext().startActivity(intent2);
    }
}
