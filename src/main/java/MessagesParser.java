/*
 * Loads death-message templates into ten category lists, one per kind of death, which the listener
 * picks from when it broadcasts. Initialize reads the messages file first, then puts one default
 * into any list still empty, so no list is empty afterwards. When the file cannot be opened or
 * read, a default file is written in its place and defaults are appended. In templates, %d stands
 * for the dead player, and in player-kill messages %a and %i stand for the attacker and the
 * attacker's held item.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;

public class MessagesParser {
	

	public ArrayList<String> DrownMessages = new ArrayList<String>();
	public ArrayList<String> CactusMessages = new ArrayList<String>();
	public ArrayList<String> FireMessages = new ArrayList<String>();
	public ArrayList<String> ExplosionMessages = new ArrayList<String>();
	public ArrayList<String> CreeperExplosionMessages = new ArrayList<String>();
	public ArrayList<String> FallMessages = new ArrayList<String>();
	public ArrayList<String> PVPMessages = new ArrayList<String>();
	public ArrayList<String> MonsterMessages = new ArrayList<String>();
	public ArrayList<String> LavaMessages = new ArrayList<String>();
	public ArrayList<String> OtherMessages = new ArrayList<String>();

    private String FileName = "DeathNotifyMessages.txt"; 

	/**
	 * Calling this twice parses the file again and appends duplicate entries, since lists are
	 * never cleared.
	 */
	public void Initialize()
	{
		ParseFile();
    	if (DrownMessages.size() == 0)
    		DrownMessages.add("§4%d drowned");
	    if (CactusMessages.size() == 0)
	    	CactusMessages.add("§4%d died to a cactus");
	    if (FireMessages.size() == 0)
	    	FireMessages.add("§4%d burned to death");
	    if (ExplosionMessages.size() == 0)
	    	ExplosionMessages.add("§4%d exploded");
	    if (CreeperExplosionMessages.size() == 0)
	    	CreeperExplosionMessages.add("§4%d was creeper bombed");
	    if (FallMessages.size() == 0)
	    	FallMessages.add("§4%d fell to their death");
	    if (PVPMessages.size() == 0)
	    	PVPMessages.add("§4%d was killed by %a");
	    if (MonsterMessages.size() == 0)
	    	MonsterMessages.add("§4%d was killed by monsters");
	    if (LavaMessages.size() == 0)
	    	LavaMessages.add("§4%d was killed by lava");
	    if (OtherMessages.size() == 0)
	    	OtherMessages.add("§4%d died from unknown causes");

        
	}
	
	/**
	 * NONE holds until the first header line, so template lines placed before any header are
	 * dropped.
	 */
	public enum ParseType
	{
		NONE,
		Drown,
		Cactus,
		Fire,
		Creeper,
		Explosion,
		Fall,
		PVP,
		Monster,
		Lava,
		Other
	}

	
	    /*
	     * Parse the configuration file
	     */
	    private void ParseFile() {
	        // ISO-8859-1 maps every byte to a character, so reading never fails on encoding; a
	        // missing file raises an IOException that lands in the catch below.
	        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(this.FileName), "ISO-8859-1"))) {
	            
	            ParseType currentParse = ParseType.NONE;
	            String nextLine;
	            while ((nextLine = reader.readLine()) != null) {
	                try {
	                	nextLine = new String(nextLine.getBytes("ISO-8859-1"), "ISO-8859-1");
	                } catch (UnsupportedEncodingException e) { }
	                // A '#' anywhere on the line skips the whole line, so templates cannot contain
	                // '#'; blank and whitespace-only lines are skipped too.
	                if (nextLine.trim().contains("#") || nextLine.trim().equals("")) continue;
	                // Headers match after trimming and lowercasing, so ' :DROWN ' selects the
	                // drown list; the monster header must be ':monsters' with the trailing s.
	                if (nextLine.trim().toLowerCase().equals(":drown")) currentParse = ParseType.Drown;
	                else if (nextLine.trim().toLowerCase().equals(":cactus")) currentParse = ParseType.Cactus;
	                else if (nextLine.trim().toLowerCase().equals(":fire")) currentParse = ParseType.Fire;
	                else if (nextLine.trim().toLowerCase().equals(":explosion")) currentParse = ParseType.Explosion;
	                else if (nextLine.trim().toLowerCase().equals(":creeper")) currentParse = ParseType.Creeper;
	                else if (nextLine.trim().toLowerCase().equals(":fall")) currentParse = ParseType.Fall;
	                else if (nextLine.trim().toLowerCase().equals(":pvp")) currentParse = ParseType.PVP;
	                else if (nextLine.trim().toLowerCase().equals(":monsters")) currentParse = ParseType.Monster;
	                else if (nextLine.trim().toLowerCase().equals(":lava")) currentParse = ParseType.Lava;
	                else if (nextLine.trim().toLowerCase().equals(":other")) currentParse = ParseType.Other;
	                else {	                	

	                	// Any other line is a template for the current section and is stored
	                	// trimmed; duplicates are kept, so a repeated line is picked more often.
	                	switch (currentParse) {
		                case Drown: DrownMessages.add(nextLine.trim()); break;
		                case Cactus: CactusMessages.add(nextLine.trim()); break;
		                case Fire: FireMessages.add(nextLine.trim()); break;
		                case Creeper: CreeperExplosionMessages.add(nextLine.trim()); break;
		                case Explosion: ExplosionMessages.add(nextLine.trim()); break;
		                case Fall: FallMessages.add(nextLine.trim()); break;
		                case PVP: PVPMessages.add(nextLine.trim()); break;
		                case Monster: MonsterMessages.add(nextLine.trim()); break;
		                case Lava: LavaMessages.add(nextLine.trim()); break;
		                case Other: OtherMessages.add(nextLine.trim()); break;
		                default: break;
		            }	                	            
	                }
	            }
	            
	            // Returning here skips WriteFile, so an existing file is never overwritten.
	            return;
	        } catch (IOException e) {
	            // Entries parsed before a mid-file read failure stay in their lists alongside the
	            // defaults that WriteFile appends.
	            WriteFile();
	        }
	    }
	    
	    private void WriteFile()
	    {
	    	
	    	try (Writer out = new BufferedWriter(new OutputStreamWriter(
				        new FileOutputStream(this.FileName), "UTF-8")))
	    	{
			    	      
		    	String encodedContent = "I0xpbmVzIGNvbnRhaW5pbmcgI3MgYXJlIGlnbm9yZWQuICVkIGlzIGRlZmVuZGVyLCAlYSBpcyBhdHRhY2tlciwgJWkgd2lsbCBnZXQgYXR0YWNrZXJzIHdlYXBvbi4NCjpEcm93bg0KpzQlZCBkcm93bmVkDQqnNCVkIGlzIHN3aW1taW5nIHdpdGggdGhlIGZpc2hlcw0KOkNhY3R1cw0KpzQlZCBkaWVkIHRvIGEgY2FjdHVzDQo6RmlyZQ0KpzQlZCBidXJuZWQgdG8gZGVhdGgNCjpFeHBsb3Npb24NCqc0JWQgZXhwbG9kZWQNCjpDcmVlcGVyDQqnNCVkIHdhcyBjcmVlcGVyIGJvbWJlZA0KOkZhbGwNCqc0JWQgZmVsbCB0byB0aGVpciBkZWF0aA0KOlBWUA0KpzQlZCB3YXMga2lsbGVkIGJ5ICVhIHdpZWxkaW5nIGEgJWkNCjpNb25zdGVycw0KpzQlZCB3YXMga2lsbGVkIGJ5IG1vbnN0ZXJzDQo6TGF2YQ0KpzQlZCB3YXMga2lsbGVkIGJ5IGxhdmENCqc0JWQgYmVjYW1lIG9ic2lkaWFuDQo6T3RoZXINCqc0JWQgZGllZCBmcm9tIHVua25vd24gY2F1c2Vz";
		    	// The default file text is stored Base64-encoded and decoded to bytes here.
		    	byte[] bytes = Base64.decode(encodedContent);
		    	// The bytes become a String in the platform default charset, and the writer then
		    	// encodes that text as UTF-8.
		    	String OutputFile = new String(bytes);    	   
		    	out.write(OutputFile);
	    		out.close();
	    		
	    		DeathNotify.log.info("DeathNotifyMessages.txt written to disc");
	    	}
	    	catch(IOException ex)
	    	{
	    		// A failed write is only logged; the defaults below are still added, so messages
	    		// work without a file.
	    		DeathNotify.log.info("Error writing default file to disc. Check permissions?");
	    	}
    		// Runs whether or not the write succeeded, so each list gains one entry and Initialize
    		// then finds no empty list.
    		DrownMessages.add("§4%d drowned");
    		CactusMessages.add("§4%d died to a cactus");
    		FireMessages.add("§4%d burned to death");
    		ExplosionMessages.add("§4%d exploded");
    		CreeperExplosionMessages.add("§4%d was creeper bombed");
    		FallMessages.add("§4%d fell to their death");
    		PVPMessages.add("§4%d was killed by %a");
    		MonsterMessages.add("§4%d was killed by monsters");
    		LavaMessages.add("§4%d was killed by lava");
    		OtherMessages.add("§4%d died from unknown causes");
	    	
	    }
}
