package geo.utm;

import app.geo.AppUtils;

/**
 * Holds two lookup tables: 24 scratch helpers and 220 named datum entries addressed by position.
 * Both arrays are static, so every instance shares the same storage.
 */
public final class GridZones {
	/**
	 * This stays all null until the first GridZones is constructed, so one must be created before
	 * either table is read.
	 */
	public static final AppUtils[] scratch = new AppUtils[24];
	/**
	 * The size must equal the highest index written in the constructor plus one (219 + 1 = 220).
	 * Adding an entry without growing this array throws ArrayIndexOutOfBoundsException during
	 * construction.
	 */
	public static final GridZone[] datums = new GridZone[220];

	// The shared tables are (re)filled each time an instance is created.
	public GridZones() {
		// Every construction replaces each element with a new object. References taken from an
		// earlier fill keep pointing at the old objects, and concurrent constructions rewrite the
		// shared arrays without synchronization.
		for (int index = 0; index < 24; index++) {
			// The loop bound must match the length of scratch, or the store throws
			// ArrayIndexOutOfBoundsException.
			scratch[index] = new AppUtils();
		}
		// The array index is what identifies an entry. Inserting a name in the middle renumbers
		// every later entry, so an index saved elsewhere would then name a different datum.
		datums[0] = new GridZone("Adindan Burkina Faso");
		datums[1] = new GridZone("Adindan Cameroon");
		datums[2] = new GridZone("Adindan Ethiopia");
		datums[3] = new GridZone("Adindan Mali");
		datums[4] = new GridZone("Adindan MEAN");
		datums[5] = new GridZone("Adindan Senegal");
		datums[6] = new GridZone("Adindan Sudan");
		datums[7] = new GridZone("Afgooye Somalia");
		datums[8] = new GridZone("Ain el Abd 1970 Bahrain");
		datums[9] = new GridZone("Ain el Abd 1970 Saudi Arabia");
		datums[10] = new GridZone("American Samoa 1962");
		datums[11] = new GridZone("Anna 1 Astro 1965 Cocos Isl.");
		datums[12] = new GridZone("Antigua Island Astro 1943");
		datums[13] = new GridZone("Aratu Brazil");
		datums[14] = new GridZone("Arc 1950 Burundi");
		// Names are kept verbatim, including the trailing space here, in the next entry and in
		// "Qatar National ". An exact string comparison must include that space.
		datums[15] = new GridZone("Arc 1950 Lesotho");
		datums[16] = new GridZone("Arc 1950 Malawi");
		datums[17] = new GridZone("Arc 1950 Botswana");
		datums[18] = new GridZone("Arc 1950 Swaziland");
		datums[19] = new GridZone("Arc 1950 Zaire");
		datums[20] = new GridZone("Arc 1950 Zambia");
		datums[21] = new GridZone("Arc 1950 Zimbabwe");
		datums[22] = new GridZone("Arc 1960 MEAN");
		datums[23] = new GridZone("Arc 1960 Kenya");
		datums[24] = new GridZone("Arc 1960 Tanzania");
		datums[25] = new GridZone("Ascension Island 1958");
		datums[26] = new GridZone("Astro Beacon E 1945 Iwo Jima");
		datums[27] = new GridZone("Astro DOS 71/4 Saint Helen Isl.");
		datums[28] = new GridZone("Astro Tern Island (FRIG) 1961");
		datums[29] = new GridZone("Astrono. Stat. 1952 Marcus Isl.");
		datums[30] = new GridZone("Australian Geodetic 1966 ");
		datums[31] = new GridZone("Australian Geodetic 1984 ");
		datums[32] = new GridZone("Ayabelle Lighthouse Djibouti");
		datums[33] = new GridZone("Bellevue Efati & Erromango Isl.");
		datums[34] = new GridZone("Bermuda 1957");
		datums[35] = new GridZone("Bissau");
		datums[36] = new GridZone("Bogota Observatory");
		datums[37] = new GridZone("Bukit Rimpah Indonesia");
		datums[38] = new GridZone("Camp Area Astro Antartica");
		datums[39] = new GridZone("Campo Inchauspe Argentina");
		// This name appears again in the next slot, as do "European 1950 MEAN" and "Indian 1960
		// Vietnan". A name alone therefore does not single out one entry; the index does.
		datums[40] = new GridZone("Canton Astro 1966 Phoenix Isl.");
		datums[41] = new GridZone("Cape South Africa");
		datums[42] = new GridZone("Cape Canaveral Bahamas Florida");
		datums[43] = new GridZone("Carthage Tunisia");
		datums[44] = new GridZone("Chatham Island Astro 1971");
		datums[45] = new GridZone("Chua Astro Paraguay");
		datums[46] = new GridZone("Corrego Alegre Brazil");
		datums[47] = new GridZone("Dabola Guinea");
		datums[48] = new GridZone("Deception Island");
		datums[49] = new GridZone("Djakarta (Batavia)");
		datums[50] = new GridZone("DOS 1968 New Georgia Isl.");
		datums[51] = new GridZone("Easter Island 1967");
		datums[52] = new GridZone("Estonia Coordinate System 1937");
		datums[53] = new GridZone("European 1950 Cyprus");
		datums[54] = new GridZone("European 1950 Egypt");
		datums[55] = new GridZone("European 1950 UK");
		datums[56] = new GridZone("European 1950 UK");
		datums[57] = new GridZone("European 1950 Finland Norway");
		datums[58] = new GridZone("European 1950 Greece");
		datums[59] = new GridZone("European 1950 Iran");
		datums[60] = new GridZone("European 1950 Italy Sardinia");
		datums[61] = new GridZone("European 1950 Italy Sicily");
		datums[62] = new GridZone("European 1950 Malta");
		datums[63] = new GridZone("European 1950 MEAN");
		datums[64] = new GridZone("European 1950 Türkiye");
		datums[65] = new GridZone("European 1950 MEAN");
		datums[66] = new GridZone("European 1950 Portugal Spain");
		datums[67] = new GridZone("European 1950 Tunisia");
		datums[68] = new GridZone("European 1979 Europe");
		datums[69] = new GridZone("Fort Thomas 1955 Nevis St Kitts");
		datums[70] = new GridZone("Gan 1970 Maldives");
		datums[71] = new GridZone("Geodetic Datum 1949 New Zealand");
		datums[72] = new GridZone("Graciosa Base SW 1948 Açores");
		datums[73] = new GridZone("Guam 1963");
		datums[74] = new GridZone("Gunung Segara Indonesia");
		datums[75] = new GridZone("GUX 1 Astro Guadacanal Isl.");
		datums[76] = new GridZone("Herat North Afghanistan");
		datums[77] = new GridZone("Hermannskogel Datum Croacia");
		datums[78] = new GridZone("Hjorsey 1955 Iceland");
		datums[79] = new GridZone("Hong Kong 1963");
		datums[80] = new GridZone("Hu-Tzu-Shan Taiwan");
		datums[81] = new GridZone("Indian Bangladesh");
		datums[82] = new GridZone("Indian India Nepal");
		datums[83] = new GridZone("Indian Pakistan");
		datums[84] = new GridZone("Indian 1954 Thailand");
		datums[85] = new GridZone("Indian 1960 Vietnan");
		datums[86] = new GridZone("Indian 1960 Vietnan");
		datums[87] = new GridZone("Indian 1975 Thailand");
		datums[88] = new GridZone("Indonesian 1974 Indonesia");
		datums[89] = new GridZone("Ireland 1965");
		datums[90] = new GridZone("ISTS 061 Astro 1968 South Georgian Isl.");
		datums[91] = new GridZone("ISTS 073 Astro 1969 Diego Garcia");
		datums[92] = new GridZone("Johnston Island 1961");
		datums[93] = new GridZone("Kandawala Sri Lanka");
		datums[94] = new GridZone("Kerguelen Island 1949");
		datums[95] = new GridZone("Kertau 1948 Singapore");
		datums[96] = new GridZone("Kusaie Astro 1951 Caroline Isl.");
		datums[97] = new GridZone("Korean Geodetic System South Korea");
		datums[98] = new GridZone("L. C. 5 Astro 1961 Cayaman Isl.");
		datums[99] = new GridZone("Leigon Ghana");
		// From here through the NAD83 entries, names are underscore-joined codes rather than the
		// spaced style used elsewhere. Matching by name must use them exactly as written.
		datums[100] = new GridZone("Liberia 1964");
		datums[101] = new GridZone("Luzon");
		datums[102] = new GridZone("Luzon Philippines");
		datums[103] = new GridZone("M'Poraloko Gabon");
		datums[104] = new GridZone("Mahe 1971");
		datums[105] = new GridZone("Massawa Ethiopia");
		datums[106] = new GridZone("Merchich Morocco");
		datums[107] = new GridZone("Midway Astro 1961");
		datums[108] = new GridZone("Minna Cameroon");
		datums[109] = new GridZone("Minna Nigeria");
		datums[110] = new GridZone("Montserrat Island Astro 1958");
		datums[111] = new GridZone("Nahrwan Oman");
		datums[112] = new GridZone("Nahrwan Saudi Arabia");
		datums[113] = new GridZone("Nahrwan Emirates");
		datums[114] = new GridZone("Naparima BWI Trinidad Tobago");
		datums[115] = new GridZone("NAD27_AK");
		datums[116] = new GridZone("NAD27_AK_AleutiansE");
		datums[117] = new GridZone("NAD27_AK_AleutiansW");
		datums[118] = new GridZone("NAD27_Bahamas");
		datums[119] = new GridZone("NAD27_Bahamas_SanSalv");
		datums[120] = new GridZone("NAD27_AB_BC");
		datums[121] = new GridZone("NAD27_MB_ON");
		datums[122] = new GridZone("NAD27_NB_NL_NS_QC");
		datums[123] = new GridZone("NAD27_NT_SK");
		datums[124] = new GridZone("NAD27_YT");
		datums[125] = new GridZone("NAD27_CanalZone");
		datums[126] = new GridZone("NAD27_Cuba");
		datums[127] = new GridZone("NAD27_Greenland");
		datums[128] = new GridZone("NAD27_Caribe");
		datums[129] = new GridZone("NAD27_CtrlAmerica");
		datums[130] = new GridZone("NAD27_Canada");
		datums[131] = new GridZone("NAD27_ConUS");
		datums[132] = new GridZone("NAD27_ConUS_East");
		datums[133] = new GridZone("NAD27_ConUS_West");
		datums[134] = new GridZone("NAD27_Mexico");
		datums[135] = new GridZone("NAD83_AK");
		datums[136] = new GridZone("NAD83_AK_Aleutians");
		datums[137] = new GridZone("NAD83_Canada");
		datums[138] = new GridZone("NAD83_ConUS");
		datums[139] = new GridZone("NAD83_Hawaii");
		datums[140] = new GridZone("NAD83_Mexico_CtrlAmerica");
		datums[141] = new GridZone("North Sahara 1959 Algeria");
		datums[142] = new GridZone("Observatorio Meteorologico 1939 Açores");
		datums[143] = new GridZone("Old Egyptian 1907");
		datums[144] = new GridZone("Old Hawaiian Hawai");
		datums[145] = new GridZone("Old Hawaiian Kauai");
		datums[146] = new GridZone("Old Hawaiian Muai");
		datums[147] = new GridZone("Old Hawaiian MEAN");
		datums[148] = new GridZone("Old Hawaiian Oahu");
		datums[149] = new GridZone("Oman");
		datums[150] = new GridZone("OSGB 1936 England");
		datums[151] = new GridZone("OSGB 1936 England Isle of Man");
		datums[152] = new GridZone("OSGB 1936 MEAN");
		datums[153] = new GridZone("OSGB 1936 Scotland");
		datums[154] = new GridZone("OSGB 1936 Wales");
		datums[155] = new GridZone("Pico de las Nieves Canary Isl.");
		datums[156] = new GridZone("Pitcairn Astro 1967");
		datums[157] = new GridZone("Point 58 Burkina Faso Nigeria");
		datums[158] = new GridZone("Pointe Noire 1948 Congo");
		datums[159] = new GridZone("Porto Santo 1936 Madeira");
		datums[160] = new GridZone("Provisional South American 1956 Bolivia");
		datums[161] = new GridZone("Provisional South American 1956 Chile N");
		datums[162] = new GridZone("Provisional South American 1956 Chile S");
		datums[163] = new GridZone("Provisional South American 1956 Colombia");
		datums[164] = new GridZone("Provisional South American 1956 Ecuador");
		datums[165] = new GridZone("Provisional South American 1956 Guyana");
		datums[166] = new GridZone("Provisional South American 1956 MEAN");
		datums[167] = new GridZone("Provisional South American 1956 Peru");
		datums[168] = new GridZone("Provisional South American 1956 Venezuela");
		datums[169] = new GridZone("Provisional South Chilean 1963");
		datums[170] = new GridZone("Puerto Rico");
		datums[171] = new GridZone("Pulkovo 1942 Russia");
		datums[172] = new GridZone("Qatar National ");
		datums[173] = new GridZone("Qornoq Greenland South");
		datums[174] = new GridZone("Reunion Mascarene Isl.");
		datums[175] = new GridZone("Rome 1940");
		datums[176] = new GridZone("S-42 (Pulkovo 1942) Hungary");
		datums[177] = new GridZone("S-42 (Pulkovo 1942) Poland");
		datums[178] = new GridZone("S-42 (Pulkovo 1942)Czechoslovakia");
		datums[179] = new GridZone("S-42 (Pulkovo 1942) Latvia");
		datums[180] = new GridZone("S-42 (Pulkovo 1942) Kazakhstan");
		datums[181] = new GridZone("S-42 (Pulkovo 1942) Albania");
		datums[182] = new GridZone("S-42 (Pulkovo 1942) Romania");
		datums[183] = new GridZone("S-JTSK Czechoslovakia");
		datums[184] = new GridZone("Santo (DOS) 1965 Espirito Santo Isl.");
		datums[185] = new GridZone("Sao Braz Açores");
		datums[186] = new GridZone("Sapper Hill 1943 Malvinas");
		datums[187] = new GridZone("Schwarzeck Namibia");
		datums[188] = new GridZone("Selvagem Grande 1938 Salvage Isl.");
		datums[189] = new GridZone("Sierra Leone 1960");
		datums[190] = new GridZone("SAD 69 Argentina");
		datums[191] = new GridZone("SAD 69 Bolivia");
		datums[192] = new GridZone("SAD 69 Brazil");
		datums[193] = new GridZone("SAD 69 Chile");
		datums[194] = new GridZone("SAD 69 Colombia");
		datums[195] = new GridZone("SAD 69 Equador");
		datums[196] = new GridZone("SAD 69 Galapagos");
		datums[197] = new GridZone("SAD 69 Guyana");
		datums[198] = new GridZone("SAD 69 MEAN");
		datums[199] = new GridZone("SAD 69 Paraguay");
		datums[200] = new GridZone("SAD 69 Peru");
		datums[201] = new GridZone("SAD 69 Trinidad & Tobago");
		datums[202] = new GridZone("SAD 69 Venezuela");
		datums[203] = new GridZone("SIRGAS Brazil");
		// This is the last slot; index 219 fills the 220-element array exactly.
		datums[204] = new GridZone("Tananarive Observatory 1925 Madagascar");
		datums[205] = new GridZone("Timbalai 1948 Brunei Malasya");
		datums[206] = new GridZone("Tokyo Japan");
		datums[207] = new GridZone("Tokyo MEAN");
		datums[208] = new GridZone("Tokyo Okinawa");
		datums[209] = new GridZone("Tokyo South Korea");
		datums[210] = new GridZone("Tristan Astro 1968");
		datums[211] = new GridZone("Viti Levu 1916 Fiji");
		datums[212] = new GridZone("Voirol 1960 Algeria");
		datums[213] = new GridZone("Wake Island Astro 1952");
		datums[214] = new GridZone("Wake-Eniwetok 1960 Marshal Isl.");
		datums[215] = new GridZone("WGS72 Global");
		datums[216] = new GridZone("WGS84 Global");
		datums[217] = new GridZone("Yacare Uruguay");
		datums[218] = new GridZone("Zanderij Suriname");
		datums[219] = new GridZone("Rassadiran / Nakhl e Taqi");
	}
}
