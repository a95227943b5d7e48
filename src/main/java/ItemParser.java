import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Item names by id, read once from DeathNotifyItems.txt in the plugin jar (one id and its name a
 * line). An id with no name there is given as its number.
 */
public class ItemParser {

	private HashMap<Integer, String> ItemNames = new HashMap<Integer, String>();

	public ItemParser()
	{
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(ItemParser.class.getResourceAsStream("/DeathNotifyItems.txt"), "UTF-8"));
			String nextLine;
			while ((nextLine = reader.readLine()) != null) {
				int space = nextLine.indexOf(' ');
				ItemNames.put(Integer.parseInt(nextLine.substring(0, space)), nextLine.substring(space + 1));
			}
			reader.close();
		} catch (IOException e) {
			DeathNotify.log.info("Error reading DeathNotifyItems.txt");
		}
	}

	public String getItem(int ItemID)
	{
		String name = ItemNames.get(ItemID);
		if (name == null)
			return String.valueOf(ItemID);
		return name;
	}
}
