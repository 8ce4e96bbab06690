/*
 * Wraps a MIDI player loaded from a resource, with enabled as the gate for every call: a failure
 * to create or start it, or a call to stop, turns it off for good, so a stopped instance cannot be
 * played again.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class midiPlayer
{
 public boolean enabled;
 private Player player;
 private VolumeControl vc;
 private InputStream input;
 
 /***/
 public midiPlayer(String name)
 {
  enabled=false;
  /* пытаемся открыть мелодию */
  try
  {
   enabled=true;
   input=getClass().getResourceAsStream(name);
   player=Manager.createPlayer(input,"audio/midi");
  }
  catch(IOException e)
  {
    enabled=false;
  }
  catch(MediaException e)
  {
    enabled=false;
  }
 }
 
 /***/
 public int setLevel(int n)
 {
  if(enabled)
  {
  vc=(VolumeControl)player.getControl("VolumeControl");
  // Maps a 0-based setting to a VolumeControl level, e.g. 8 becomes 90; the level actually applied
  // is returned.
  n=10+10*n;
  vc.setLevel(n);
  return vc.getLevel();
  }
  return 0;
 }
 
 /***/
 public void play()
 {
  if(enabled)
  {
  /* начинаем играть */
   try
   {
    player.start();
    setLevel(options.volume);
   }
   catch(MediaException e)
   {
    enabled=false;
   }
  }
 }
 
 /***/
 public void stop()
 {
  if(enabled)
  {
   player.close();
  }
  enabled=false;
 }
}
