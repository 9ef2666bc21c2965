/*
 * Builds two class-wide tables that every user of DatumTable shares: 24 AppUtils objects and 220
 * DatumEntry records, each record created from one display name. An instance carries no state of
 * its own, so constructing one is only the way to populate the static arrays. A datum is told
 * apart by its position in datums, so the index each name sits at is part of what readers of the
 * table depend on. Any change to the list therefore has to keep existing positions where they are
 * or update every reader that uses them.
 */
package geo.utm;

import app.geo.AppUtils;

public final class DatumTable {
	/**
	 * This stays all null until the first DatumTable is constructed, so one must be created before
	 * either table is read.
	 */
	public static final AppUtils[] scratch = new AppUtils[24];
	/**
	 * Sized to match the constructor's last assignment, so valid indices run from 0 to 219. Adding
	 * a datum means raising this length as well; otherwise the new assignment throws
	 * ArrayIndexOutOfBoundsException while a DatumTable is being constructed. The final modifier
	 * fixes only the array reference, not its slots, which are replaced on every construction.
	 */
	public static final DatumEntry[] datums = new DatumEntry[220];

	// The shared tables are (re)filled each time an instance is created.
	public DatumTable() {
		// The bound 24 matches scratch.length. Each pass puts a new AppUtils into its slot, so an
		// object taken from scratch before a later construction is no longer the one held in the
		// table after it.
		for (int index = 0; index < 24; index++) {
			scratch[index] = new AppUtils();
		}
		// Every slot from 0 to 219 is assigned exactly once below, so no element of datums is null
		// once the constructor returns. Names run in near-alphabetical order, with the regional
		// variants of one datum at consecutive indices: for example 0 to 6 hold the seven Adindan
		// entries.
		datums[0] = new DatumEntry("Adindan Burkina Faso");
		datums[1] = new DatumEntry("Adindan Cameroon");
		datums[2] = new DatumEntry("Adindan Ethiopia");
		datums[3] = new DatumEntry("Adindan Mali");
		datums[4] = new DatumEntry("Adindan MEAN");
		datums[5] = new DatumEntry("Adindan Senegal");
		datums[6] = new DatumEntry("Adindan Sudan");
		datums[7] = new DatumEntry("Afgooye Somalia");
		datums[8] = new DatumEntry("Ain el Abd 1970 Bahrain");
		datums[9] = new DatumEntry("Ain el Abd 1970 Saudi Arabia");
		datums[10] = new DatumEntry("American Samoa 1962");
		datums[11] = new DatumEntry("Anna 1 Astro 1965 Cocos Isl.");
		datums[12] = new DatumEntry("Antigua Island Astro 1943");
		datums[13] = new DatumEntry("Aratu Brazil");
		datums[14] = new DatumEntry("Arc 1950 Burundi");
		datums[15] = new DatumEntry("Arc 1950 Lesotho");
		datums[16] = new DatumEntry("Arc 1950 Malawi");
		datums[17] = new DatumEntry("Arc 1950 Botswana");
		// The Arc 1950 variants take 14 to 21, and Arc 1960 follows at 22 to 24.
		datums[18] = new DatumEntry("Arc 1950 Swaziland");
		datums[19] = new DatumEntry("Arc 1950 Zaire");
		datums[20] = new DatumEntry("Arc 1950 Zambia");
		datums[21] = new DatumEntry("Arc 1950 Zimbabwe");
		datums[22] = new DatumEntry("Arc 1960 MEAN");
		datums[23] = new DatumEntry("Arc 1960 Kenya");
		datums[24] = new DatumEntry("Arc 1960 Tanzania");
		datums[25] = new DatumEntry("Ascension Island 1958");
		datums[26] = new DatumEntry("Astro Beacon E 1945 Iwo Jima");
		datums[27] = new DatumEntry("Astro DOS 71/4 Saint Helen Isl.");
		datums[28] = new DatumEntry("Astro Tern Island (FRIG) 1961");
		datums[29] = new DatumEntry("Astrono. Stat. 1952 Marcus Isl.");
		datums[30] = new DatumEntry("Australian Geodetic 1966 ");
		datums[31] = new DatumEntry("Australian Geodetic 1984 ");
		datums[32] = new DatumEntry("Ayabelle Lighthouse Djibouti");
		datums[33] = new DatumEntry("Bellevue Efati & Erromango Isl.");
		datums[34] = new DatumEntry("Bermuda 1957");
		datums[35] = new DatumEntry("Bissau");
		datums[36] = new DatumEntry("Bogota Observatory");
		datums[37] = new DatumEntry("Bukit Rimpah Indonesia");
		datums[38] = new DatumEntry("Camp Area Astro Antartica");
		datums[39] = new DatumEntry("Campo Inchauspe Argentina");
		datums[40] = new DatumEntry("Canton Astro 1966 Phoenix Isl.");
		datums[41] = new DatumEntry("Cape South Africa");
		datums[42] = new DatumEntry("Cape Canaveral Bahamas Florida");
		datums[43] = new DatumEntry("Carthage Tunisia");
		datums[44] = new DatumEntry("Chatham Island Astro 1971");
		datums[45] = new DatumEntry("Chua Astro Paraguay");
		datums[46] = new DatumEntry("Corrego Alegre Brazil");
		datums[47] = new DatumEntry("Dabola Guinea");
		datums[48] = new DatumEntry("Deception Island");
		datums[49] = new DatumEntry("Djakarta (Batavia)");
		datums[50] = new DatumEntry("DOS 1968 New Georgia Isl.");
		datums[51] = new DatumEntry("Easter Island 1967");
		datums[52] = new DatumEntry("Estonia Coordinate System 1937");
		// The European 1950 variants span 53 to 67, and European 1979 follows at 68.
		datums[53] = new DatumEntry("European 1950 Cyprus");
		datums[54] = new DatumEntry("European 1950 Egypt");
		datums[55] = new DatumEntry("European 1950 UK");
		datums[56] = new DatumEntry("European 1950 UK");
		datums[57] = new DatumEntry("European 1950 Finland Norway");
		datums[58] = new DatumEntry("European 1950 Greece");
		datums[59] = new DatumEntry("European 1950 Iran");
		datums[60] = new DatumEntry("European 1950 Italy Sardinia");
		datums[61] = new DatumEntry("European 1950 Italy Sicily");
		datums[62] = new DatumEntry("European 1950 Malta");
		datums[63] = new DatumEntry("European 1950 MEAN");
		// This name and the Açores entries contain non-ASCII letters. The source must be compiled
		// with the encoding it is saved in, such as UTF-8, or these strings will not come out as
		// written.
		datums[64] = new DatumEntry("European 1950 Türkiye");
		datums[65] = new DatumEntry("European 1950 MEAN");
		datums[66] = new DatumEntry("European 1950 Portugal Spain");
		datums[67] = new DatumEntry("European 1950 Tunisia");
		datums[68] = new DatumEntry("European 1979 Europe");
		datums[69] = new DatumEntry("Fort Thomas 1955 Nevis St Kitts");
		datums[70] = new DatumEntry("Gan 1970 Maldives");
		datums[71] = new DatumEntry("Geodetic Datum 1949 New Zealand");
		datums[72] = new DatumEntry("Graciosa Base SW 1948 Açores");
		datums[73] = new DatumEntry("Guam 1963");
		datums[74] = new DatumEntry("Gunung Segara Indonesia");
		datums[75] = new DatumEntry("GUX 1 Astro Guadacanal Isl.");
		datums[76] = new DatumEntry("Herat North Afghanistan");
		datums[77] = new DatumEntry("Hermannskogel Datum Croacia");
		datums[78] = new DatumEntry("Hjorsey 1955 Iceland");
		datums[79] = new DatumEntry("Hong Kong 1963");
		datums[80] = new DatumEntry("Hu-Tzu-Shan Taiwan");
		datums[81] = new DatumEntry("Indian Bangladesh");
		datums[82] = new DatumEntry("Indian India Nepal");
		datums[83] = new DatumEntry("Indian Pakistan");
		datums[84] = new DatumEntry("Indian 1954 Thailand");
		// The Indian datum variants occupy 81 to 87, regional and dated entries together.
		datums[85] = new DatumEntry("Indian 1960 Vietnan");
		datums[86] = new DatumEntry("Indian 1960 Vietnan");
		datums[87] = new DatumEntry("Indian 1975 Thailand");
		datums[88] = new DatumEntry("Indonesian 1974 Indonesia");
		datums[89] = new DatumEntry("Ireland 1965");
		datums[90] = new DatumEntry("ISTS 061 Astro 1968 South Georgian Isl.");
		datums[91] = new DatumEntry("ISTS 073 Astro 1969 Diego Garcia");
		datums[92] = new DatumEntry("Johnston Island 1961");
		datums[93] = new DatumEntry("Kandawala Sri Lanka");
		datums[94] = new DatumEntry("Kerguelen Island 1949");
		datums[95] = new DatumEntry("Kertau 1948 Singapore");
		datums[96] = new DatumEntry("Kusaie Astro 1951 Caroline Isl.");
		datums[97] = new DatumEntry("Korean Geodetic System South Korea");
		datums[98] = new DatumEntry("L. C. 5 Astro 1961 Cayaman Isl.");
		datums[99] = new DatumEntry("Leigon Ghana");
		datums[100] = new DatumEntry("Liberia 1964");
		datums[101] = new DatumEntry("Luzon");
		datums[102] = new DatumEntry("Luzon Philippines");
		datums[103] = new DatumEntry("M'Poraloko Gabon");
		datums[104] = new DatumEntry("Mahe 1971");
		datums[105] = new DatumEntry("Massawa Ethiopia");
		datums[106] = new DatumEntry("Merchich Morocco");
		datums[107] = new DatumEntry("Midway Astro 1961");
		datums[108] = new DatumEntry("Minna Cameroon");
		datums[109] = new DatumEntry("Minna Nigeria");
		datums[110] = new DatumEntry("Montserrat Island Astro 1958");
		datums[111] = new DatumEntry("Nahrwan Oman");
		datums[112] = new DatumEntry("Nahrwan Saudi Arabia");
		datums[113] = new DatumEntry("Nahrwan Emirates");
		datums[114] = new DatumEntry("Naparima BWI Trinidad Tobago");
		// From here to index 140 the names are written as underscore-joined identifiers rather
		// than spaced text: NAD27 variants take 115 to 134 and NAD83 variants take 135 to 140.
		datums[115] = new DatumEntry("NAD27_AK");
		datums[116] = new DatumEntry("NAD27_AK_AleutiansE");
		datums[117] = new DatumEntry("NAD27_AK_AleutiansW");
		datums[118] = new DatumEntry("NAD27_Bahamas");
		datums[119] = new DatumEntry("NAD27_Bahamas_SanSalv");
		datums[120] = new DatumEntry("NAD27_AB_BC");
		datums[121] = new DatumEntry("NAD27_MB_ON");
		datums[122] = new DatumEntry("NAD27_NB_NL_NS_QC");
		datums[123] = new DatumEntry("NAD27_NT_SK");
		datums[124] = new DatumEntry("NAD27_YT");
		datums[125] = new DatumEntry("NAD27_CanalZone");
		datums[126] = new DatumEntry("NAD27_Cuba");
		datums[127] = new DatumEntry("NAD27_Greenland");
		datums[128] = new DatumEntry("NAD27_Caribe");
		datums[129] = new DatumEntry("NAD27_CtrlAmerica");
		datums[130] = new DatumEntry("NAD27_Canada");
		datums[131] = new DatumEntry("NAD27_ConUS");
		datums[132] = new DatumEntry("NAD27_ConUS_East");
		datums[133] = new DatumEntry("NAD27_ConUS_West");
		datums[134] = new DatumEntry("NAD27_Mexico");
		datums[135] = new DatumEntry("NAD83_AK");
		datums[136] = new DatumEntry("NAD83_AK_Aleutians");
		datums[137] = new DatumEntry("NAD83_Canada");
		datums[138] = new DatumEntry("NAD83_ConUS");
		datums[139] = new DatumEntry("NAD83_Hawaii");
		datums[140] = new DatumEntry("NAD83_Mexico_CtrlAmerica");
		datums[141] = new DatumEntry("North Sahara 1959 Algeria");
		datums[142] = new DatumEntry("Observatorio Meteorologico 1939 Açores");
		datums[143] = new DatumEntry("Old Egyptian 1907");
		datums[144] = new DatumEntry("Old Hawaiian Hawai");
		datums[145] = new DatumEntry("Old Hawaiian Kauai");
		datums[146] = new DatumEntry("Old Hawaiian Muai");
		datums[147] = new DatumEntry("Old Hawaiian MEAN");
		datums[148] = new DatumEntry("Old Hawaiian Oahu");
		datums[149] = new DatumEntry("Oman");
		// The OSGB 1936 variants occupy 150 to 154.
		datums[150] = new DatumEntry("OSGB 1936 England");
		datums[151] = new DatumEntry("OSGB 1936 England Isle of Man");
		datums[152] = new DatumEntry("OSGB 1936 MEAN");
		datums[153] = new DatumEntry("OSGB 1936 Scotland");
		datums[154] = new DatumEntry("OSGB 1936 Wales");
		datums[155] = new DatumEntry("Pico de las Nieves Canary Isl.");
		datums[156] = new DatumEntry("Pitcairn Astro 1967");
		datums[157] = new DatumEntry("Point 58 Burkina Faso Nigeria");
		datums[158] = new DatumEntry("Pointe Noire 1948 Congo");
		datums[159] = new DatumEntry("Porto Santo 1936 Madeira");
		// The Provisional South American 1956 variants span 160 to 168, with Provisional South
		// Chilean 1963 next at 169.
		datums[160] = new DatumEntry("Provisional South American 1956 Bolivia");
		datums[161] = new DatumEntry("Provisional South American 1956 Chile N");
		datums[162] = new DatumEntry("Provisional South American 1956 Chile S");
		datums[163] = new DatumEntry("Provisional South American 1956 Colombia");
		datums[164] = new DatumEntry("Provisional South American 1956 Ecuador");
		datums[165] = new DatumEntry("Provisional South American 1956 Guyana");
		datums[166] = new DatumEntry("Provisional South American 1956 MEAN");
		datums[167] = new DatumEntry("Provisional South American 1956 Peru");
		datums[168] = new DatumEntry("Provisional South American 1956 Venezuela");
		datums[169] = new DatumEntry("Provisional South Chilean 1963");
		datums[170] = new DatumEntry("Puerto Rico");
		datums[171] = new DatumEntry("Pulkovo 1942 Russia");
		datums[172] = new DatumEntry("Qatar National ");
		datums[173] = new DatumEntry("Qornoq Greenland South");
		datums[174] = new DatumEntry("Reunion Mascarene Isl.");
		// Pulkovo 1942 appears here on its own and again within the S-42 names at 176 to 182. Each
		// of these is a separate entry with its own index.
		datums[175] = new DatumEntry("Rome 1940");
		datums[176] = new DatumEntry("S-42 (Pulkovo 1942) Hungary");
		datums[177] = new DatumEntry("S-42 (Pulkovo 1942) Poland");
		datums[178] = new DatumEntry("S-42 (Pulkovo 1942)Czechoslovakia");
		datums[179] = new DatumEntry("S-42 (Pulkovo 1942) Latvia");
		datums[180] = new DatumEntry("S-42 (Pulkovo 1942) Kazakhstan");
		datums[181] = new DatumEntry("S-42 (Pulkovo 1942) Albania");
		datums[182] = new DatumEntry("S-42 (Pulkovo 1942) Romania");
		datums[183] = new DatumEntry("S-JTSK Czechoslovakia");
		datums[184] = new DatumEntry("Santo (DOS) 1965 Espirito Santo Isl.");
		datums[185] = new DatumEntry("Sao Braz Açores");
		datums[186] = new DatumEntry("Sapper Hill 1943 Malvinas");
		datums[187] = new DatumEntry("Schwarzeck Namibia");
		datums[188] = new DatumEntry("Selvagem Grande 1938 Salvage Isl.");
		datums[189] = new DatumEntry("Sierra Leone 1960");
		datums[190] = new DatumEntry("SAD 69 Argentina");
		datums[191] = new DatumEntry("SAD 69 Bolivia");
		datums[192] = new DatumEntry("SAD 69 Brazil");
		datums[193] = new DatumEntry("SAD 69 Chile");
		// The SAD 69 variants run from 190 to 202, and SIRGAS Brazil follows at 203.
		datums[194] = new DatumEntry("SAD 69 Colombia");
		datums[195] = new DatumEntry("SAD 69 Equador");
		datums[196] = new DatumEntry("SAD 69 Galapagos");
		datums[197] = new DatumEntry("SAD 69 Guyana");
		datums[198] = new DatumEntry("SAD 69 MEAN");
		datums[199] = new DatumEntry("SAD 69 Paraguay");
		datums[200] = new DatumEntry("SAD 69 Peru");
		datums[201] = new DatumEntry("SAD 69 Trinidad & Tobago");
		datums[202] = new DatumEntry("SAD 69 Venezuela");
		datums[203] = new DatumEntry("SIRGAS Brazil");
		datums[204] = new DatumEntry("Tananarive Observatory 1925 Madagascar");
		datums[205] = new DatumEntry("Timbalai 1948 Brunei Malasya");
		datums[206] = new DatumEntry("Tokyo Japan");
		datums[207] = new DatumEntry("Tokyo MEAN");
		datums[208] = new DatumEntry("Tokyo Okinawa");
		datums[209] = new DatumEntry("Tokyo South Korea");
		// The Tokyo variants occupy 206 to 209.
		datums[210] = new DatumEntry("Tristan Astro 1968");
		datums[211] = new DatumEntry("Viti Levu 1916 Fiji");
		datums[212] = new DatumEntry("Voirol 1960 Algeria");
		datums[213] = new DatumEntry("Wake Island Astro 1952");
		datums[214] = new DatumEntry("Wake-Eniwetok 1960 Marshal Isl.");
		// WGS72 and WGS84 sit at 215 and 216. Code that picks a datum by number depends on these
		// positions, so inserting a name earlier in the list shifts them and every index after
		// them by one.
		datums[215] = new DatumEntry("WGS72 Global");
		datums[216] = new DatumEntry("WGS84 Global");
		datums[217] = new DatumEntry("Yacare Uruguay");
		datums[218] = new DatumEntry("Zanderij Suriname");
		// This final slot, 219, is filled out of alphabetical order after Zanderij at 218.
		// Appending a new entry after it at 220, and raising the array length to match, leaves
		// every existing index unchanged. Inserting it in alphabetical order instead would
		// renumber all the entries that follow.
		datums[219] = new DatumEntry("Rassadiran / Nakhl e Taqi");
	}
}
