/*
 * Maps characters one for one through a table of character pairs loaded from the classpath
 * resource /assets/ts.tab. The resource is read as UTF-8 and split into single chars, which are
 * taken two at a time as (first, second) pairs. Both directions are stored, but convert only looks
 * up second to first, and characters not in the table pass through unchanged. The table is read
 * once, on the first getInstance call, and that one instance is reused afterwards.
 */
package com.lordenia.hundredbook.reading.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChineseConverter
{
    private static ChineseConverter instance;

    private Map<Character, Character> reverseMap = new HashMap<>();
    private Map<Character, Character> forwardMap = new HashMap<>();

    private ChineseConverter() throws IOException
    {
        List<Character> table = loadTable();
        // Stepping by 2 depends on loadTable having already rejected a table with an odd char
        // count.
        for (int i = 0; i < table.size(); i += 2)
        {
            forwardMap.put(table.get(i), table.get(i + 1));
            // If the same second char appears in several pairs, the pair read last wins.
            reverseMap.put(table.get(i + 1), table.get(i));
        }
    }

    public static ChineseConverter getInstance() throws IOException
    {
        if (instance == null)
        {
            instance = new ChineseConverter();
        }
        return instance;
    }

    private List<Character> readChars(String url, String enco) throws IOException
    {
        List<Character> result = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream(url), enco));

        int r;
        while ((r = reader.read()) != -1)
        {
            // Each UTF-16 unit becomes one entry, so a character outside the BMP takes up two
            // entries and shifts the pairing after it.
            result.add((char) r);
        }
        reader.close();
        return result;
    }

    private List<Character> loadTable() throws IOException
    {
        List<Character> data = readChars("/assets/ts.tab", "UTF-8");
        if (data.size() % 2 != 0)
        {
            throw new RuntimeException("The conversion table may be damaged or not exists");
        }
        return data;
    }

    public Character convert(char ch)
    {
        // With a pair (A, B), convert('B') returns 'A', while convert('A') returns 'A' unless A is
        // also the second char of some pair.
        return reverseMap.get(ch) == null ? ch : reverseMap.get(ch);
    }

    public String convert(String s)
    {
        // The result always has the same length as the input, because each char maps to exactly
        // one char.
        char[] rt = new char[s.length()];
        for (int i = 0; i < s.length(); i++)
        {
            rt[i] = convert(s.charAt(i));
        }
        return new String(rt);
    }
}
