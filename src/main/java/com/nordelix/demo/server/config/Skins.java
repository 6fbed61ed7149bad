package com.nordelix.demo.server.config;

import java.util.ArrayList;
import java.util.List;

public class Skins {

    /*
    Lista id-eva liceva(ikonica pcele) koja su trenutno zauzeta
     */
    public static List<Integer> listOfUsedSkins = new ArrayList<>();

    /*
    Lista id-eva slobodnih, nezauzetih pcela
     */
    public static List<Integer> listOfUnusedSkins = new ArrayList<>();

    static {
        // Skins 0 through 14 start free, giving 15 skins in total.
        for(int i = 0; i < 15; i++) {
            listOfUnusedSkins.add(i);
        }
    }

    public Skins() {}

    /*
        Metoda koja zauzima icon prosledjen u parametru. Vraca true ukoliko je uspesno zauzeo, false ukoliko ga nije
    uspesno zauzeo

        Ne moze se zauzeti icon (uspesno) ako je vec u listi zauzetih
    (listOfUsedSkins)
     */
    public static boolean occupySkin(Integer skin) {
        // Fails for an id outside the free list and for one already taken.
        if(!listOfUnusedSkins.contains(skin) || listOfUsedSkins.contains(skin)) return false;

        int indexOfSkin = listOfUnusedSkins.indexOf(skin);

        // izbacuje skin iz liste slobodnih i stavlja ga u listu zauzetih
        listOfUsedSkins.add(listOfUnusedSkins.remove(indexOfSkin));
        return true;
    }

    /**
     * Swaps a team's skin; returns true at once when both ids are equal, without checking that the
     * skin is actually taken.
     */
    public static boolean changeSkin(Integer oldSkin, Integer newSkin) {

        if(newSkin.equals(oldSkin)) return true;
        // The old skin must be taken and the new one free; otherwise nothing changes and false is
        // returned.
        if(!listOfUnusedSkins.contains(newSkin) || listOfUnusedSkins.contains(oldSkin)
                || listOfUsedSkins.contains(newSkin) || !listOfUsedSkins.contains(oldSkin)) return false;

        // Removes by object, since the argument is an Integer, not by index.
        listOfUsedSkins.remove(oldSkin);
        // The old skin is released before the new index is looked up, so the index reflects the
        // list after the append.
        listOfUnusedSkins.add(oldSkin);

        int indexOfNewSkin = listOfUnusedSkins.indexOf(newSkin);

        listOfUsedSkins.add(listOfUnusedSkins.remove(indexOfNewSkin));

        return true;
    }


}
