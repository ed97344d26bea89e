/*
 * Part of the backend stand-in (BackendServer): the idiom levels that api/words/ways answers.
 * Each level is a chain of idioms with one blank each; the words, the crossing keywords and the
 * candidate words are worked out from the answers.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

class IdiomLevels {
    /**
     * Idiom:blank index, in chain order. Idioms next to each other cross where they share one
     * word, and the crossings must not overlap other idioms in the app's grid; a level whose
     * neighbours share no word is laid out a row each.
     */
    private static final String[] LEVELS = {
            "一马当先:3,马到成功:2,功德无量:3,德高望重:2,重于泰山:3",
            "画蛇添足:3,守株待兔:1,亡羊补牢:2",
            "对牛弹琴:2,井底之蛙:0,杯弓蛇影:3,刻舟求剑:1",
    };
    private static final String DISTRACTORS = "吁扰旦旧查泛混猛腾里风云山水花月金木火土";

    static String wayNums(int level) {
        return "W" + level;
    }

    static JSONObject level(int level) {
        String[] items = LEVELS[(level - 1) % LEVELS.length].split(",");
        List<String> blanks = new ArrayList<>();
        JSONArray issues = new JSONArray();
        for (int i = 0; i < items.length; i++) {
            String answer = items[i].split(":")[0];
            int lack = Integer.parseInt(items[i].split(":")[1]);
            String neighbours = (i > 0 ? items[i - 1].split(":")[0] : "") + (i + 1 < items.length ? items[i + 1].split(":")[0] : "");
            List<String> words = new ArrayList<>(), keywords = new ArrayList<>();
            for (int j = 0; j < answer.length(); j++) {
                String word = answer.substring(j, j + 1);
                words.add(j == lack ? "" : word);
                if (neighbours.contains(word) && !keywords.contains(word)) keywords.add(word);
            }
            blanks.add(answer.substring(lack, lack + 1));
            JSONObject issue = new JSONObject();
            issue.put("id", i + 1);
            issue.put("words", words);
            issue.put("answer", answer);
            issue.put("keyword", keywords);
            issue.put("lack_index", lack);
            issues.add(issue);
        }
        Random random = new Random(level);
        List<String> randWords = new ArrayList<>(blanks);
        while (randWords.size() < 15) {
            String word = String.valueOf(DISTRACTORS.charAt(random.nextInt(DISTRACTORS.length())));
            if (!randWords.contains(word)) randWords.add(word);
        }
        Collections.shuffle(randWords, random);
        JSONObject json = new JSONObject();
        json.put("issue", issues);
        json.put("rand_words", randWords);
        json.put("way_nums", wayNums(level));
        return json;
    }
}
