/*
 * Plain holder for one push text entry parsed from XML: an integer args attribute, a title and a
 * body text, with getters, setters and a toString used for logging.
 */
package com.solvoro.slg.pushaar.umengpush;

public class PushInfo
{
	private int args;
	private String title;
	private String text;

	public int GetArgs()
	{
		return args;
	}

	public void SetArgs( int args_ )
	{
		args = args_;
	}

	public String GetTitle()
	{
		return title;
	}

	public void SetTitle( String title_ )
	{
		title = title_;
	}

	public String GetText()
	{
		return text;
	}

	public void SetText( String text_ )
	{
		text = text_;
	}

	@Override
	public String toString(){
		return "args : " + args + " title : " + title + " text : " + text;
	}
}
