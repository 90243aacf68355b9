/*
 * Dialog button listener whose only action is playing the click sound through SoundManager, using
 * the stored menu activity.
 */
package app.App;

import android.content.DialogInterface;

class ClickSoundListener implements DialogInterface.OnClickListener
{
    final MenuActivity menu;
    
    ClickSoundListener(MenuActivity menu)
    {
        this.menu = menu;
    }
    
    public void onClick(DialogInterface dialog, int id)
    {
        SoundManager.click(menu);
    }
}
