/*
 * Holds fixed text for the card game: three groups of twenty short chat phrases, plus single
 * status, prompt and error strings. The static initializer copies each group into a matching list
 * when the class is first loaded, so code that reads a list sees all twenty entries in the order
 * 01 to 20. The one method shows the database connection error in a modal Swing dialog.
 */
package br.com.calrerix.jogos.cartas.configuracao;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class Mensagem {

	// Mensagens Chamadas
	public static final String CHAMADA01 = "vamos ver se tem coragem";
	/**
	 * CHAMADA01 to CHAMADA20 are gathered into LISTA_CHAMADA in numeric order, so a list index
	 * equals the constant's number minus one.
	 */
	public static final String CHAMADA02 = "colocar pra correr";
	public static final String CHAMADA03 = "corre sem demora";
	public static final String CHAMADA04 = "130 KM na subida";
	public static final String CHAMADA05 = "pede pra sair";
	public static final String CHAMADA06 = "da linha";
	public static final String CHAMADA07 = "muito facil";
	public static final String CHAMADA08 = "é nois";
	public static final String CHAMADA09 = "quer perder logo ?";
	public static final String CHAMADA10 = "sou bom nisso";
	public static final String CHAMADA11 = "roubo mesmo";
	public static final String CHAMADA12 = "tenta a sorte";
	public static final String CHAMADA13 = "muita carta";
	public static final String CHAMADA14 = "da linha na pipa";
	public static final String CHAMADA15 = "hahahaha";
	public static final String CHAMADA16 = "rsrs";
	public static final String CHAMADA17 = "rs..rs..";
	public static final String CHAMADA18 = "uhhuhuahaaaa";
	public static final String CHAMADA19 = "sem brincadeira";
	public static final String CHAMADA20 = "ashasahasha";

	// Mensagens Corrida
	public static final String CORRIDA01 = "nada";
	/**
	 * CORRIDA01 to CORRIDA20 fill LISTA_CORRIDA in the same numeric order; some entries are single
	 * card names or digits instead of phrases.
	 */
	public static final String CORRIDA02 = "nd";
	public static final String CORRIDA03 = "poko";
	public static final String CORRIDA04 = "mt poko";
	public static final String CORRIDA05 = "dx quieto";
	public static final String CORRIDA06 = "nao tenho nd";
	public static final String CORRIDA07 = "5";
	public static final String CORRIDA08 = "7";
	public static final String CORRIDA09 = "Q";
	public static final String CORRIDA10 = "J";
	public static final String CORRIDA11 = "K";
	public static final String CORRIDA12 = "4";
	public static final String CORRIDA13 = "vou deixar";
	public static final String CORRIDA14 = "mais uma chance";
	public static final String CORRIDA15 = "deixa pra prx pc";
	public static final String CORRIDA16 = "cuidado pc";
	public static final String CORRIDA17 = "e ai pc";
	public static final String CORRIDA18 = "vamos ???? correr...rs..rs..";
	public static final String CORRIDA19 = "agora vou !!! pro monte";
	public static final String CORRIDA20 = "mostra e ganha um tento";
	
	// Mensagens Aceitar Jogar
	public static final String ACEITAR01 = "esta blefando";
	/**
	 * ACEITAR01 to ACEITAR20 fill LISTA_ACEITAR in numeric order. The same text can appear in more
	 * than one group, as with CHAMADA15 and ACEITAR17.
	 */
	public static final String ACEITAR02 = "ta roubando";
	public static final String ACEITAR03 = "vou pra cima";
	public static final String ACEITAR04 = "quero ver";
	public static final String ACEITAR05 = "blefou na hora errada";
	public static final String ACEITAR06 = "vai perder muitos tentos";
	public static final String ACEITAR07 = "corre pra perder poko";
	public static final String ACEITAR08 = "pra cima de mim ???";
	public static final String ACEITAR09 = "o tiro saiu pela culatra";
	public static final String ACEITAR10 = "vai se arrepender";
	public static final String ACEITAR11 = "sera ?";
	public static final String ACEITAR12 = "acho que nao";
	public static final String ACEITAR13 = "mostra ai";
	public static final String ACEITAR14 = "muito bem";
	public static final String ACEITAR15 = "tenho um poko";
	public static final String ACEITAR16 = "ajudo";
	public static final String ACEITAR17 = "hahahaha";
	public static final String ACEITAR18 = "rsrsrsrs";
	public static final String ACEITAR19 = "ahshasah";
	public static final String ACEITAR20 = "zzZZzZzzzzz";

	/**
	 * These lists are public, final only as references, and empty until the static block runs.
	 * Their contents can still be changed by any caller, which would alter what later readers see.
	 */
	public static final List<String> LISTA_CHAMADA = new ArrayList<String>();
	public static final List<String> LISTA_CORRIDA = new ArrayList<String>();
	public static final List<String> LISTA_ACEITAR = new ArrayList<String>();

	/**
	 * Text for the error dialog that erroConexaoBancoDados displays.
	 */
	public static final String ERRO_CONEXAO_BANCO_DADOS = "Erro de conexão com o banco de dados\n\nEntre em contato com Acme Games através do site http://www.acmegames.example";

	public static final String SENTAR_CADEIRA = "Sentar na cadeira";

	public static final String PARCEIRO_NAO_RESPONDEU = "Seu parceiro ainda não respondeu";

	public static final String PARCEIRO_ACEITOU_JOGAR_MAO_ONZE = "Seu parceiro aceitou jogar";
	
	public static final String PARCEIRO_NAO_ACEITOU_JOGAR_MAO_ONZE = "Seu parceiro decidiu correr";
	
	public static final String PARCEIRO_RESPONDEU_CHAMADA = "Seu parceiro decidiu";
	
	/**
	 * Contains a %s placeholder, so it is meant to be passed through String.format with the
	 * connection level before it is shown.
	 */
	public static final String NIVEL_CONEXAO = "Conexão: %s";
	
	public static final String JOGADOR_BLEFOU = "Você blefou, agora só pode bater na sua vez";
	
	public static final String AGUARDAR_PODER_GANHAR = "Aguarde sua vez ou o descarte de alguem";
	
	public static final String BLEFEI = "Me desculpem, mas blefei";
	
	public static final String SELECIONE_CARTA_DESCARTAR = "Selecione uma carta para descarte";
	
	/**
	 * AGUARDE_VEZ_COMPRAR and AGUARDE_VEZ_DESCARTAR differ only in their final verb, telling the
	 * player to wait for their turn before buying or discarding.
	 */
	public static final String AGUARDE_VEZ_COMPRAR = "Aguade sua vez para poder comprar";
	
	public static final String AGUARDE_VEZ_DESCARTAR = "Aguade sua vez para poder descartar";

	/**
	 * Prompts the player to keep the cards grouped meld by meld, in the order the hand checker
	 * reads them.
	 */
	public static final String AJUSTAR_CARTAS_ANALISAR_CACHETA = "Deixe as cartas na ordem por jogo para analise";

	static {
		// Runs once, when the class is initialized, after the string constants above are set, so
		// each add stores the final text.
		LISTA_CHAMADA.add(CHAMADA01);
		LISTA_CHAMADA.add(CHAMADA02);
		LISTA_CHAMADA.add(CHAMADA03);
		LISTA_CHAMADA.add(CHAMADA04);
		LISTA_CHAMADA.add(CHAMADA05);
		LISTA_CHAMADA.add(CHAMADA06);
		LISTA_CHAMADA.add(CHAMADA07);
		LISTA_CHAMADA.add(CHAMADA08);
		LISTA_CHAMADA.add(CHAMADA09);
		LISTA_CHAMADA.add(CHAMADA10);
		LISTA_CHAMADA.add(CHAMADA11);
		LISTA_CHAMADA.add(CHAMADA12);
		LISTA_CHAMADA.add(CHAMADA13);
		LISTA_CHAMADA.add(CHAMADA14);
		LISTA_CHAMADA.add(CHAMADA15);
		LISTA_CHAMADA.add(CHAMADA16);
		LISTA_CHAMADA.add(CHAMADA17);
		LISTA_CHAMADA.add(CHAMADA18);
		LISTA_CHAMADA.add(CHAMADA19);
		LISTA_CHAMADA.add(CHAMADA20);
	
		// Each list receives exactly twenty entries, and the code leaves no gaps in the numbering.
		LISTA_CORRIDA.add(CORRIDA01);
		LISTA_CORRIDA.add(CORRIDA02);
		LISTA_CORRIDA.add(CORRIDA03);
		LISTA_CORRIDA.add(CORRIDA04);
		LISTA_CORRIDA.add(CORRIDA05);
		LISTA_CORRIDA.add(CORRIDA06);
		LISTA_CORRIDA.add(CORRIDA07);
		LISTA_CORRIDA.add(CORRIDA08);
		LISTA_CORRIDA.add(CORRIDA09);
		LISTA_CORRIDA.add(CORRIDA10);
		LISTA_CORRIDA.add(CORRIDA11);
		LISTA_CORRIDA.add(CORRIDA12);
		LISTA_CORRIDA.add(CORRIDA13);
		LISTA_CORRIDA.add(CORRIDA14);
		LISTA_CORRIDA.add(CORRIDA15);
		LISTA_CORRIDA.add(CORRIDA16);
		LISTA_CORRIDA.add(CORRIDA17);
		LISTA_CORRIDA.add(CORRIDA18);
		LISTA_CORRIDA.add(CORRIDA19);
		LISTA_CORRIDA.add(CORRIDA20);
		
		LISTA_ACEITAR.add(ACEITAR01);
		LISTA_ACEITAR.add(ACEITAR02);
		LISTA_ACEITAR.add(ACEITAR03);
		LISTA_ACEITAR.add(ACEITAR04);
		LISTA_ACEITAR.add(ACEITAR05);
		LISTA_ACEITAR.add(ACEITAR06);
		LISTA_ACEITAR.add(ACEITAR07);
		LISTA_ACEITAR.add(ACEITAR08);
		LISTA_ACEITAR.add(ACEITAR09);
		LISTA_ACEITAR.add(ACEITAR10);
		LISTA_ACEITAR.add(ACEITAR11);
		LISTA_ACEITAR.add(ACEITAR12);
		LISTA_ACEITAR.add(ACEITAR13);
		LISTA_ACEITAR.add(ACEITAR14);
		LISTA_ACEITAR.add(ACEITAR15);
		LISTA_ACEITAR.add(ACEITAR16);
		LISTA_ACEITAR.add(ACEITAR17);
		LISTA_ACEITAR.add(ACEITAR18);
		LISTA_ACEITAR.add(ACEITAR19);
		LISTA_ACEITAR.add(ACEITAR20);
	}
	
	/**
	 * With a null parent, Swing uses a default frame for the dialog. The call blocks until the
	 * user closes the error dialog, so it should run on the Swing event thread.
	 */
	public static void erroConexaoBancoDados() {
		JOptionPane.showMessageDialog(null, ERRO_CONEXAO_BANCO_DADOS, "Erro Conexão Banco Dados", JOptionPane.ERROR_MESSAGE);
	}

}
