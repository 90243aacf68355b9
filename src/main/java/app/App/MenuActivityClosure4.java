package app.App;

import android.content.DialogInterface;

class MenuActivityClosure4 implements DialogInterface.OnClickListener
{
    final MenuActivity menu;
    
    MenuActivityClosure4(MenuActivity menu)
    {
        this.menu = menu;
    }
    
    public void onClick(DialogInterface dialog, int id)
    {
        SoundManager.click(menu);
    }
}
