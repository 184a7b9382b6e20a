/*
 * Maps an event's affected types and lines to an icon, a label, a colour and whether the label
 * replaces the line numbers. Only the first affected type decides the category. A metro type is
 * narrowed to one line by its type text or by a single affected line.
 */
package cz.obtazo.app.transportevent;

import cz.obtazo.app.R;

import java.util.List;

enum TransportType {

	METRO_A(R.drawable.ic_action_train_green, R.string.A, R.color.metro_a, true),
	METRO_B(R.drawable.ic_action_train_yellow, R.string.B, R.color.metro_b, true),
	METRO_C(R.drawable.ic_action_train_red, R.string.C, R.color.metro_c, true),
	METRO(R.drawable.ic_action_train, R.string.METRO, android.R.color.darker_gray, true),
	TRAM(R.drawable.ic_action_train, R.string.TRAM, android.R.color.transparent, false),
	BUS(R.drawable.ic_action_bus_gray, R.string.BUS, android.R.color.transparent, false),
	LANOVKA(R.drawable.ic_action_train, R.string.LANOVKA, android.R.color.darker_gray, true),
	UNKNOWN(R.drawable.ic_action_emo_err, R.string.UNKNOWN, android.R.color.transparent, false);

	TransportType(int iconRes, int labelRes, int colorRes, boolean showLine) {
		this.iconRes = iconRes;
		this.labelRes = labelRes;
		this.colorRes = colorRes;
		this.showLine = showLine;
	}

	int iconRes;
	int labelRes;
	int colorRes;
	/**
	 * When true, the adapter shows labelRes in colorRes instead of the line numbers.
	 */
	boolean showLine;

	public static TransportType of(List<String> affectedTypes, List<String> lines) {
		// An empty type list gives UNKNOWN.
		if (affectedTypes.size() <= 0) return UNKNOWN;

		String type = affectedTypes.get(0);
		// Any type that is not metro, exactly "Tram", or prefixed "Lanov" falls through to BUS, so
		// UNKNOWN only comes from an empty list.
		return type.startsWith("Metro") ? ofMetroLine(lines, type)
				: "Tram".equals(type) ? TRAM
				: type.startsWith("Lanov") ? LANOVKA
				: BUS;
	}

	private static TransportType ofMetroLine(List<String> lines, String type) {
		// Exact, case-sensitive match on the trimmed type text.
		switch (type.trim()) {
			case "Metro - linka a":
				return TransportType.METRO_A;
			case "Metro - linka b":
				return TransportType.METRO_B;
			case "Metro - linka c":
				return TransportType.METRO_C;
		}
		// Otherwise a single line "A", "B" or "C" picks that line; several lines or any other
		// value give plain METRO. Example: type "Metro" with lines ["B"] gives METRO_B.
		if (lines.size() == 1) {
			switch (lines.get(0).trim()) {
				case "A":
					return TransportType.METRO_A;
				case "B":
					return TransportType.METRO_B;
				case "C":
					return TransportType.METRO_C;
			}
		}
		return METRO;
	}
}
