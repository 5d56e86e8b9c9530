package com.welmelor.attackTitan2;

import com.welmelor.lib.YoActivity;

import unnamed.BaseScene;
import unnamed.LoadingScene;

/**
 * The launcher: the logo and loading screen first, then the title scene.
 */
public class AttackTitan2Activity extends YoActivity
{
	@Override
	public String getPackageSuffix()
	{
		// Must match this package's name after "com.welmelor.", here attackTitan2.
		return "attackTitan2";
	}

	@Override
	protected BaseScene onLoadScene()
	{
		return new LoadingScene(this, this, 1, "TitleScene");
	}
}
