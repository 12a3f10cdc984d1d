package com.quariza.frostrune;

public final class ErrorMessages {
	// Maps an error code to its decoded message.
	public static String getMessage(final int errorCode) {
		String text = null;
		switch (errorCode) {
			case -1            : {
				text = "j8+V0MDkkM+b0NPN";
				break;
			}
			case -2            : {
				text = "gNWn0eXoncSd3tbq05LvnMHO";
				break;
			}
			case -3            : {
				text = "gdqX0ML9ncyJ3vn4077ukczUz6nt";
				break;
			}
			case -4            : {
				text = "j9ei08Xqk/6a3urG0YrkkcX6z4figJC3u9nijYSN";
				break;
			}
			case -5            : {
				text = "JQlYWDsGkNKV3fbi07z+nMjWz6PZj7+xu9DEg56d";
				break;
			}
			case -6            : {
				text = "geek0+/7kNKV3fbi063gk/zsz7LHgIuLu9DEg56d";
				break;
			}
			case -7            : {
				text = "gtS20+/7kNKV3fbi063gk/zsz7LHgIuLu9DEg56d";
				break;
			}
			case -8            : {
				text = "gtGJ08/+ncSd3tbq35TPk/vswofggZ2u";
				break;
			}
			case -9            : {
				text = "j8eB0O/2kMW03Nr70o7kk9zR";
				break;
			}
			case -10           : {
				text = "gNSl0/PsncyJ3vn405LvnMHO";
				break;
			}
			case -11           : {
				text = "gNSl0/PsndSt3vv3";
				break;
			}
			case -12           : {
				text = "gNSl0/PskdOH3tXJ0KrXkcnrz4nojY+Ju+X/";
				break;
			}
			case 101           : {
				text = "gdCE0MHnktC53vn00KPukvjFwp/Ejqimu9DEg56d";
				break;
			}
			case 102           : {
				text = "g9CN0PbVk/aV3vDI0KPW";
				break;
			}
			case 103           : {
				text = "gcCX0MPLkNyE0eDn0KH+kuDj";
				break;
			}
			case 104           : {
				text = "gcCX0MPLkuKD3vHx0KPukvjFz4TljY6O";
				break;
			}
			case 105           : {
				text = "gcCX0MPLk/6a3urG3pH9kuv7z4TljY6O";
				break;
			}
			case 106           : {
				text = "gdCE0MHnk/eA3/jN0Lz7neHy";
				break;
			}
			case 107           : {
				text = "gdCE0MHnnd2v3vDe0Kr0ke71wojk";
				break;
			}
			case 201           : {
				text = "DgtZWLv+1YOXhRUNRUYxGgYOw6z+gJmZ";
				break;
			}
			case 202           : {
				text = "DgtZWLvvy42Kv4Lilt7jyZDPm9DTzQ==";
				break;
			}

			case 20001           : {
				text = "gdqX0ML9kNKV3fbi";
				break;
			}
			case 50001         : {
				text = "gfS709TVkPKC0fPx3pnx";
				break;
			}
			case 60001         : {
				text = "FABZQX4RAw5ETILMstHO8pz/s9DIxw==";
				break;
			}
			case 60002         : {
				text = "BARfVTVUEB1PVhONkrK55POCvqGPx5k=";
				break;
			}

			case 60007         : {
				text = "gde209TFncys0cX535zSnNrqzKTqjbyXu+3djpa6gtCO0NbikM+u3/fu05LvnMHO";
				break;
			}
			case 40000         : {
				text = "DxxCRn4XGgVPVhM3Qk8uEZz/s9DIxw==";
				break;
			}
			case 40001         :
				text = "DxxCRn4GEBpfXRQcFkY8neHywpfI";
				break;
			case 40002         :
				text = "j8eB0O/2FBta3N/l3rXjkM3RzZHdSA==";
				break;
			case 40003         :
				text = "j8eB0O/2Agpa3N/l3rXjkM3RzZHd";
				break;
			case 40004         : {
				text = "gtGJ08/+kdan3N/l3rXjkM3RzZHd";
				break;
			}
			case 40005         : {
				text = "gtGJ08/+kdan3dfS05nmkM3mwrvajI6Mud3P";
				break;
			}
			case 40006         : {
				text = "gtGJ08/+kdancSOMjru75P2Nma0=";
				break;
			}
			case 40007         : {
				text = "gtGJ08/+k/6a0eDn36LHnNrE";
				break;
			}
			case 40008         : {
				text = "gvOI0dfzkNuQ3cjQ36LHnNrE";
				break;
			}
			case 40009         : {
				text = "gsKk0uPnPC/OgOqNpr64x+A=";
				break;
			}
			case 40010         : {
				text = "gsKk0uPnktqR3fnj0o7TkeXjzIvy";
				break;
			}
			case 40011         : {
				text = "gtGJ08/+ktqR3fnj0o7TkeXjzIvy";
				break;
			}
			case 40012         :
			case 40017         : {
				text = "gsKk0uPnk+WP3eLN0YflkevgzoDqjaa+uMfg";
				break;
			}
			case 40013         : {
				text =  "gtS20+/7kNKV3fbi0Yflkevgz4TljY6O";
				break;
			}
			case 40014         : {
				text =  "FQ1SXywRFh/Pt+WOo4a6zPiNh5uAyZg=";
				break;
			}
			case 40015         : {
				text = "gsKk0uPnk/6e3vPR3oDbnMrszKT4ga+mscj5g4WPgdm038Pqk9i/";
				break;
			}
			case 40016         :
				text = "NARZQhcQkPmmeRcYf1K7+MyCr7WC1LTT5sw=";
				break;
			case 40018         : {
				text = "gsKk0uPnkOev3ffl04rckc3T";
				break;
			}
			case 40019         : {
				text = "gsKk0uPnnO6n39rGV1IqDQUOz6rrgJmBuMX3j5K1g9C23tnA";
				break;
			}
			case 40020         : {
				text = "gtS209Hlk9iC3eHk0KDukM3hzYLYjY+Ju+X/j5e1j96z09nOk/yP0Mjf0IfcnfLkw6H3jb6A";
				break;
			}
			case 40021         : {
				text = "Bhhd0fPKkPunSw8JB9PeyJHTpN3N+tKLzZHM2M+3142Lo7vx0I+StYPQtt7ZwA==";
				break;
			}
			case 40022         : {
				text = "gsKk0uPnncSd3tbq0YL+kuj7zKDIjaaQu/rqjL6ng9C40/Tmkda53d7b07nukcj+z73CjI67usz1g62M";
				break;
			}
			case 40023         : {
				text = "CBvTm8mS297PmcyPrLK6zPiOhYE=";
				break;
			}
			case 40024         : {
				text =  "FAxdFrn9/Y22lI/XsdLj+pHTp9DY/NOtwJHM1M+p7Q==";
				break;
			}
			default            : {
				text = "gfSc0cHRk+GP0fPx";
				break;
			}
		}
		text = StringDecoder2.decode(text, "gh66^tuk*8");
		return text;
	}
}
