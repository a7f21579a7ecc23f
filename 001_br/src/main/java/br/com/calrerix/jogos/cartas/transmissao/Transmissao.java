/*
 * Base class for messages that turn themselves into pipe-separated text by reflection. getDados
 * writes a four-field header from the current JogoFachada state, then one field for each getter
 * declared in the concrete subclass. setDados reads the header back into the three fields and
 * passes the remaining fields to the subclass's one-argument setters. Both sides sort by property
 * name, so every getter needs a setter with the same property name and a compatible type for the
 * fields to line up.
 */
package br.com.calrerix.jogos.cartas.transmissao;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.ITransmissao;
import br.com.calrerix.jogos.cartas.type.AcaoTrucoType;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.SexoType;
import br.com.calrerix.jogos.cartas.type.SinalTrucoType;
import br.com.calrerix.lib.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

public abstract class Transmissao implements ITransmissao {

	/**
	 * Set only by setDados from received text; getDados does not read them.
	 */
	private JogoType jogoType;
	private int mesaId;
	private CadeiraMesaType cadeiraMesaType;

	@Override
	public CadeiraMesaType getCadeiraMesaType() {
		return cadeiraMesaType;
	}

	@Override
	public JogoType getJogoType() {
		return jogoType;
	}

	@Override
	public int getMesaId() {
		return mesaId;
	}

	@Override
	public String getDados() {
		// Header fields 0 to 3 are game ordinal, type ordinal, table id and seat ordinal. Table
		// and seat are written as 0 when no game instance exists.
		StringBuilder dados = new StringBuilder(JogoFachada.getJogoType().ordinal() + "|" + getEnvioSocketType().ordinal() + "|" + (JogoFachada.getInstancia() == null ? 0 : JogoFachada.getInstancia().getMesaId()) + "|" + (JogoFachada.getInstancia() == null ? 0 : JogoFachada.getInstancia().getCadeiraMesaType().ordinal()));
		ArrayList<String> metodosOrdenados = new ArrayList<>();
		// getDeclaredMethods sees only the concrete subclass, so inherited getters such as
		// getMesaId are not written. getEnvioSocketType is skipped because it is already field 1.
		for (Method method : getClass().getDeclaredMethods()) {
			if (!method.getName().equals("getEnvioSocketType")) {
				if (method.getName().startsWith("get") || method.getName().startsWith("is")) {
					metodosOrdenados.add(method.getName());
				}
			}
		}
		// Sorts by the name without its get or is prefix: getNome, isAtivo and getPontos come out
		// as Ativo, Nome, Pontos, the same order setDados gets from setAtivo, setNome and
		// setPontos.
		Collections.sort(metodosOrdenados, (a, b) -> a.substring(a.startsWith("is") ? 2 : 3).compareTo(b.substring(b.startsWith("is") ? 2 : 3)));
		metodosOrdenados.stream().forEach((metodosOrdenado) -> {
			try {
				Method method = getClass().getDeclaredMethod(metodosOrdenado);
				dados.append("|");
				String retorno = method.invoke(this).toString();
				// Enum values are written as their ordinal, found by valueOf on the returned text.
				// Other non-string values are written with toString, such as 10 or true.
				if (method.getReturnType() == AndamentoType.class) {
					int intRetorno = AndamentoType.valueOf(retorno).ordinal();
					dados.append(intRetorno);
				} else if (method.getReturnType() == SexoType.class) {
					int intRetorno = SexoType.valueOf(retorno).ordinal();
					dados.append(intRetorno);
				} else if (method.getReturnType() == CadeiraMesaType.class) {
					int intRetorno = CadeiraMesaType.valueOf(retorno).ordinal();
					dados.append(intRetorno);
				} else if (method.getReturnType() == AcaoTrucoType.class) {
					int intRetorno = AcaoTrucoType.valueOf(retorno).ordinal();
					dados.append(intRetorno);
				} else if (method.getReturnType() == SinalTrucoType.class) {
					int intRetorno = SinalTrucoType.valueOf(retorno).ordinal();
					dados.append(intRetorno);
				} else if (method.getReturnType() == CartaCachetaJogadorType.class) {
					int intRetorno = CartaCachetaJogadorType.valueOf(retorno).ordinal();
					dados.append(intRetorno);
				} else if (method.getReturnType() == String.class) {
					// o separador dentro do texto vai codificado, e o % que o codifica também
					dados.append(retorno.replace("%", "%25").replace("|", "%7C"));
				} else {
					dados.append(retorno);
				}
			} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
				Log.gerar(ex);
			}
		});
		return dados.toString();
	}

	@Override
	public final void setDados(String dados) {
		// Field 1, the transmission type, is not stored here; payload fields start at index 4.
		String[] dadosSeparado = dados.split("\\|");
		jogoType = JogoType.values()[new Integer(dadosSeparado[0])];
		mesaId = new Integer(dadosSeparado[2]);
		cadeiraMesaType = CadeiraMesaType.values()[new Integer(dadosSeparado[3])];
		int contador = 4;
		ArrayList<String> metodosOrdenados = new ArrayList<>();
		for (Method method : getClass().getDeclaredMethods()) {
			if (method.getName().startsWith("set")) {
				if (method.getParameterTypes().length == 1) {
					metodosOrdenados.add(method.getName());
				}
			}
		}
		// Example: with setAtivo(boolean), setNome(String) and setPontos(int), the text
		// 1|3|7|2|true|abc|10 gives game ordinal 1, table 7 and seat ordinal 2, then calls
		// setAtivo(true), setNome("abc") and setPontos(10).
		Collections.sort(metodosOrdenados);
		for (int i = 0; i < metodosOrdenados.size(); i++) {
			for (Method method : getClass().getDeclaredMethods()) {
				if (method.getName().equals(metodosOrdenados.get(i))) {
					try {
						if (method.getParameterTypes()[0] == String.class) {
							// Decoding reverses the encoding order: a%7Cb%25 first becomes a|b%25,
							// then a|b%. A literal %7C, sent as %257C, survives because the %25
							// step runs last.
							method.invoke(this, dadosSeparado[contador++].replace("%7C", "|").replace("%25", "%"));
						} else if (method.getParameterTypes()[0] == Boolean.class) {
							// new Boolean gives true only for the text true, ignoring case; any
							// other text becomes false.
							method.invoke(this, new Boolean(dadosSeparado[contador++]));
						} else if (method.getParameterTypes()[0] == boolean.class) {
							method.invoke(this, new Boolean(dadosSeparado[contador++]));
						} else if (method.getParameterTypes()[0] == Long.class) {
							method.invoke(this, new Long(dadosSeparado[contador++]));
						} else if (method.getParameterTypes()[0] == long.class) {
							method.invoke(this, new Long(dadosSeparado[contador++]));
						} else if (method.getParameterTypes()[0] == Integer.class) {
							method.invoke(this, new Integer(dadosSeparado[contador++]));
						} else if (method.getParameterTypes()[0] == int.class) {
							method.invoke(this, new Integer(dadosSeparado[contador++]));
						} else if (method.getParameterTypes()[0] == AndamentoType.class) {
							method.invoke(this, AndamentoType.values()[new Integer(dadosSeparado[contador++])]);
						} else if (method.getParameterTypes()[0] == SexoType.class) {
							method.invoke(this, SexoType.values()[new Integer(dadosSeparado[contador++])]);
						} else if (method.getParameterTypes()[0] == CadeiraMesaType.class) {
							method.invoke(this, CadeiraMesaType.values()[new Integer(dadosSeparado[contador++])]);
						} else if (method.getParameterTypes()[0] == AcaoTrucoType.class) {
							method.invoke(this, AcaoTrucoType.values()[new Integer(dadosSeparado[contador++])]);
						} else if (method.getParameterTypes()[0] == SinalTrucoType.class) {
							method.invoke(this, SinalTrucoType.values()[new Integer(dadosSeparado[contador++])]);
						} else if (method.getParameterTypes()[0] == CartaCachetaJogadorType.class) {
							method.invoke(this, CartaCachetaJogadorType.values()[new Integer(dadosSeparado[contador++])]);
						} else {
							// Every one-argument setter must take one of the types listed above.
							// This branch throws before reading a field, so contador does not
							// advance.
							throw new Exception("Tipo do Parametro do metodo " + method.getName() + " nao identificado");
						}
					} catch (Exception ex) {
						// Failures are printed and the loop continues with the next setter.
						ex.printStackTrace();
					}
					break;
				}
			}
		}
	}

}
