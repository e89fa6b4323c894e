/*
 * Groups "name (address)" strings into one card per interface, each holding the addresses parsed
 * out for it. getNICCard collects distinct names in first-seen order and builds one card per name.
 * It then makes a second pass that appends each entry's address to the card at the matching
 * position. The parse helpers do not throw on malformed text; they print the exception and return
 * the input unchanged.
 */
package com.cisco.dcbu.install.view;

import java.util.Vector;

class NICCard {

    private String name = new String("");
    private Vector ipAddresses = new Vector();

    public static NICCard[] getNICCard(String[] cards) {
        if (cards == null)
            return null;

        Vector name = new Vector();
        // The first entry is taken whole as a name, without parsing, and gets no address; grouping
        // and parsing start at index 1.
        name.addElement(cards[0]);
        for (int i = 1; i < cards.length; i++) {
            String cardName = parseFullName(cards[i]);
            if (!name.contains(cardName))
                name.addElement(cardName);
        }

        NICCard[] nicCards = new NICCard[name.size()];
        for (int i = 0; i < name.size(); i++) {
            nicCards[i] = new NICCard((String)name.elementAt(i));
        }

        for (int i = 1; i < cards.length; i++) {
            // The name is always found, because the first loop added every parsed name from index
            // 1 onward. Entries that repeat a name add their addresses to the first card with that
            // name.
            int index = name.indexOf(parseFullName(cards[i]));
            String addr = parseIPA(cards[i]);
            nicCards[index].addIpAddress(addr);
        }

        return nicCards;
    }

    public static String parseFullName(String str) {
        try {
            if (str.indexOf("...") < 0)
                return parseIntfName(str);
            else
                // e.g. en1 (1gb... 203.0.113.5)

                return str.substring(0, str.indexOf(".")) + ")";
        }
        catch (NullPointerException npe) {
            System.err.println(npe.toString());
        }
        catch (StringIndexOutOfBoundsException obe) {
            System.err.println(obe.toString());
        }
        return str;
    }

    public static String parseIntfName(String str) {
        try {
            // Without " (", indexOf returns -1, substring throws, and the whole string is
            // returned.
            return str.substring(0, str.indexOf(" ("));
        }
        catch (NullPointerException npe) {
            System.err.println(npe.toString());
        }
        catch (StringIndexOutOfBoundsException obe) {
            System.err.println(obe.toString());
        }
        return str;
    }

    public static String parseIPA(String str) {
        try {
            return str.substring(str.lastIndexOf(" ") + 1, str.lastIndexOf(")"));
        }
        catch (NullPointerException npe) {
            System.err.println(npe.toString());
        }
        catch (StringIndexOutOfBoundsException obe) {
            System.err.println(obe.toString());
        }
        return str;
    }

    /**
     * Constructor
     */
    public NICCard(String name) {
        this(name, new Vector());
    }

    public NICCard(String name, Vector ipAddresses) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Vector getIpAddresses() {
        return ipAddresses;
    }

    public void addIpAddress(String addr) {
        this.ipAddresses.addElement(addr);
    }

}
